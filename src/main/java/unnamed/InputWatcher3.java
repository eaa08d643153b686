package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The number tool's fields: an edit refreshes their section, {@code 0} the prime check,
 * {@code 1} the fractions, {@code 2} the percentages, {@code 3} the bitwise table, {@code 4} the
 * GCD and LCM.
 */
public final class InputWatcher3 implements TextWatcher {

    public final NumbersTool tool;
    public final byte kind;

    public InputWatcher3(NumbersTool tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: tool.startPrimeCheck(); break;
            case 1: tool.updateFractions(); break;
            case 2: tool.updatePercent(); break;
            case 3: tool.updateBitwise(); break;
            default: tool.updateGcd(); break;
        }
    }
}
