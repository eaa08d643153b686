package unnamed;

import android.widget.TextView;

/**
 * What a text field shows below its box: state 1 the error, 2 the helper text (in view, with
 * text), 0 nothing.
 */
public final class HelperTextIndicator {
    public int state;
    public TextView view;
    public CharSequence text;
}
