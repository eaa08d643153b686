/*
 * Handles calculator taps by kind. Kind 0 steps the angle mode, saves it under "mode" and relabels
 * it. Kind 1 toggles the history panel. Any other value clears the history in memory and in
 * preferences, then shows the now-empty list.
 */
package unnamed;

import android.view.View;

import org.json.JSONArray;

public final class CalculatorClickListener implements View.OnClickListener {
    public final ScientificCalculatorView calculator;
    public final byte kind;

    public CalculatorClickListener(ScientificCalculatorView calculatorView, byte kind) {
        this.kind = kind;
        this.calculator = calculatorView;
    }

    @Override
    public final void onClick(View view) {
        ScientificCalculatorView scientificCalculatorView = this.calculator;
        switch (this.kind) {
            case 0:
                // cycle DEG -> RAD -> GRAD
                int i = scientificCalculatorView.angleMode;
                // From 2 (GRAD) the next tap gives 0 (DEG), and any stored value other than 0 or 1
                // also resets to 0.
                scientificCalculatorView.angleMode = i == 0 ? 1 : i == 1 ? 2 : 0;
                scientificCalculatorView.prefs.edit().putInt("mode", scientificCalculatorView.angleMode).apply();
                scientificCalculatorView.angleModeView.setText(scientificCalculatorView.angleMode == 0 ? "DEG" : scientificCalculatorView.angleMode == 1 ? "RAD" : "GRAD");
                // The preview is recomputed for the new mode only while no result is shown.
                if (!scientificCalculatorView.resultShown) {
                    scientificCalculatorView.updatePreview();
                    return;
                }
                return;
            case 1:
                scientificCalculatorView.toggleHistory();
                return;
            default:
                scientificCalculatorView.history = new JSONArray();
                scientificCalculatorView.prefs.edit().putString("history", "[]").apply();
                scientificCalculatorView.showHistory();
                return;
        }
    }
}
