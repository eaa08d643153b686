package unnamed;

import android.view.View;

/**
 * A calculator history entry: tapping the expression ({@code 0}) puts it back in the field,
 * tapping the result ({@code 1}) inserts the value where the caret is. Either closes the history.
 */
public final class HistoryClickListener implements View.OnClickListener {

    public final ScientificCalculatorView calc;
    public final String text;
    public final byte kind;

    public HistoryClickListener(ScientificCalculatorView calc, String text, byte kind) {
        this.calc = calc;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            calc.resultShown = false;
            calc.expressionField.setText(text);
            calc.expressionField.setSelection(text.length());
        } else {
            calc.insertToken(text);
        }
        calc.toggleHistory();
        calc.updatePreview();
    }
}
