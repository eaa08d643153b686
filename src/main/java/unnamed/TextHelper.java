package unnamed;

import android.widget.TextView;

/** Works on a text view's text; concat joins three parts into a builder of the right size. */
public final class TextHelper {
    public final TextView textView;

    public TextHelper(TextView textView) {
        this.textView = textView;
    }

    public static String concat(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
