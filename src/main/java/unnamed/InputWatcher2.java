package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Takes a number typed into a tool's field: kind 0 a phase length (seconds) of the breathing
 * tool's custom pattern, saved under its key; kind 4 the image resizer's custom longest side,
 * which also clears the preset choice above it.
 */
public final class InputWatcher2 implements TextWatcher {

    public final Object tool;
    public final Object extra;
    public final byte kind;

    public InputWatcher2(Object tool, Object extra, byte kind) {
        this.tool = tool;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        int value;
        try {
            value = Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException notANumber) {
            return;
        }
        if (kind == 0) {
            ((BreathingView) tool).prefs.edit().putInt((String) extra, Math.max(0, Math.min(60, value))).apply();
            return;
        }
        ImageResizePanel panel = (ImageResizePanel) tool;
        if (value <= 0 || value == panel.sideLength) return;
        panel.sideLength = Math.min(FileUtils.MAX_SIDE, value);
        EditorUiFactory.applyChoice((OptionPicker) extra, indexOf(ImageResizePanel.SIDE_LIMITS, panel.sideLength));
        panel.savePreferences();
        panel.startResizeJob();
    }

    public static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) if (values[i] == value) return i;
        return -1;
    }
}
