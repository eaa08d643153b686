package unnamed;

import android.widget.TextView;

/**
 * One key of the scientific calculator. Kind 0 inserts {@code input} (or {@code shiftInput} while
 * shifted); the other kinds are actions. Style picks the key's colours.
 */
public final class CalcButton {

    public final byte kind;
    public final byte style;
    public final String label;
    public final String input;
    public final String shiftLabel;
    public final String shiftInput;
    public TextView view;

    public CalcButton(byte kind, byte style, String label, String input, String shiftLabel, String shiftInput) {
        this.kind = kind;
        this.style = style;
        this.label = label;
        this.input = input;
        this.shiftLabel = shiftLabel;
        this.shiftInput = shiftInput;
    }
}
