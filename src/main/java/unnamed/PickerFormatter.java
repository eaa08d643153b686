package unnamed;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Formats number-picker values: kind 1 with two digits ("05"), any other kind as plain numbers.
 */
public final class PickerFormatter implements NumberPicker.Formatter {

    public final byte kind;

    public PickerFormatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final String format(int value) {
        return kind == 1 ? String.format(Locale.getDefault(), "%02d", value) : String.valueOf(value);
    }
}
