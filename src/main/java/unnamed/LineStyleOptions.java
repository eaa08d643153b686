/*
 * Holds three int values, plus shared fixed sets of allowed keyword strings for auto/none, marker
 * shape, fill style and position options.
 */
package unnamed;

import java.util.regex.Pattern;

public final class LineStyleOptions {
   public static final Pattern pattern = Pattern.compile("");
   /**
    * Each FrozenSet.of call gets its string array and a count equal to that array's length.
    */
   public static final FrozenSet autoNoneValues = FrozenSet.of(new Object[]{"auto", "none"}, 2);
   public static final FrozenSet markerShapes = FrozenSet.of(new Object[]{"dot", "sesame", "circle"}, 3);
   public static final FrozenSet fillStyles = FrozenSet.of(new Object[]{"filled", "open"}, 2);
   public static final FrozenSet positions = FrozenSet.of(new Object[]{"after", "before", "outside"}, 3);
   public final int first;
   public final int second;
   public final int third;

   public LineStyleOptions(int first, int second, int third) {
      this.first = first;
      this.second = second;
      this.third = third;
   }
}
