/*
 * Static view helpers that forward each call to one implementation chosen by SDK level:
 * ViewTransitionImplApi29 from API 29, else ViewUtilsCompat.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewTransitionHelper {
   public static ViewUtilsCompat impl;
   public static final TaggedProperty TRANSLATION_ALPHA;

   static {
      if (Build.VERSION.SDK_INT >= 29) {
         impl = new ViewTransitionImplApi29();
      } else {
         impl = new ViewUtilsCompat();
      }

      TRANSLATION_ALPHA = new TaggedProperty(Float.class, "translationAlpha", (byte)12);
      new TaggedProperty(Rect.class, "clipBounds", (byte)13);
   }

   /**
    * Sets all four bounds in one call through impl, so the result depends on the implementation
    * picked in the static block.
    */
   public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      impl.setLeftTopRightBottom(view, left, top, right, bottom);
   }

   public static void setLayerType(View view, int value) {
      impl.setVisibility(view, value);
   }
}
