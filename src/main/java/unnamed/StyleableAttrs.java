/*
 * Holds constant arrays of attribute ids, grouped by what they describe. Positions within
 * `textAppearance` carry meaning, as its own comment lists, so its order must not change.
 */
package unnamed;

public abstract class StyleableAttrs {
   public static final int[] primaryAttrs = new int[]{2130969297};
   public static final int[] secondaryAttrs = new int[]{
      2130968642,
      2130968643,
      2130968720,
      2130969021,
      2130969310,
      2130969444,
      2130969445,
      2130969738,
      2130969739,
      2130969740,
      2130969741,
      2130969742,
      2130970252
   };

   /**
    * A text appearance's size, letter spacing, line heights and weight: 0 android:textSize, 1
    * android:letterSpacing, 2 android:lineHeight, 3 android:textFontWeight, 4 lineHeight.
    */
   public static final int[] textAppearance = new int[]{
      android.R.attr.textSize,
      android.R.attr.letterSpacing,
      android.R.attr.lineHeight,
      android.R.attr.textFontWeight,
      com.al.mansi.studio.winx2.launcher.two.R.attr.lineHeight
   };
}
