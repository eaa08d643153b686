/*
 * Recomputes one of two chemistry readouts from live input views, and the constructor used decides
 * which. Mode 0 reads one entry, converts it to pH according to inputType.primary, and fills pH,
 * pOH, [H+], [OH-] and an acidic, neutral or basic label. Mode 1 solves PV = nRT for whichever of
 * pressure, volume, moles or temperature is left empty, using unit factor tables from
 * FormulaEditorHolder. Problems are written as messages into the output view rather than thrown.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;

public final class ChemistryCalculator implements Runnable {
    /**
     * 0 selects the pH computation; run() treats every other value, here 1, as the gas-law solver.
     */
    public final byte mode;
    public final EditText input;
    /**
     * A BooleanExpression in mode 0 and the volume EditText in mode 1; run() casts it back
     * according to mode.
     */
    public final Object context;
    public final TextView output;
    public final TextView middle;
    public final TextView last;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    /**
     * Mode 0 wiring by what run() does: output gets messages, middle shows pH, last shows pOH, and
     * the three views show [H+], [OH-] and the label.
     */
    public ChemistryCalculator(EditText phInput, BooleanExpression inputType, TextView outputType, TextView outputPoh, TextView outputH, TextView status, TextView outputOh, TextView btnConcentration) {
        this.mode = (byte) 0;
        this.input = phInput;
        this.context = inputType;
        this.output = outputType;
        this.middle = outputPoh;
        this.last = outputH;
        this.firstView = status;
        this.secondView = outputOh;
        this.thirdView = btnConcentration;
    }

    /**
     * Mode 1 wiring by what run() does: input, context, middle and last are pressure, volume,
     * moles and temperature, and the three spinners pick pressure, volume and temperature units.
     */
    public ChemistryCalculator(EditText context, EditText middle, EditText concentrationInput, EditText last, TextView output, Spinner concUnitSpinner, Spinner pressureUnitSpinner, Spinner tempUnitSpinner) {
        this.mode = (byte) 1;
        this.input = context;
        this.context = middle;
        this.middle = concentrationInput;
        this.last = last;
        this.output = output;
        this.firstView = concUnitSpinner;
        this.secondView = pressureUnitSpinner;
        this.thirdView = tempUnitSpinner;
    }

    @Override
    public final void run() {
        byte factor = mode;
        int positiveMessage = R.string.tl_chem_positive;
        View view3 = thirdView;
        View view2 = secondView;
        View view = firstView;
        TextView textView2 = output;
        TextView textView3 = last;
        TextView textView4 = middle;
        Object iSteps = context;
        EditText editText = input;
        switch (factor) {
            case 0: {
                BooleanExpression inputDef = (BooleanExpression) iSteps;
                TextView textView = (TextView) view;
                TextView textView5 = (TextView) view2;
                TextView textView6 = (TextView) view3;
                double valD = NumberParser.parseValue(editText);
                int inputMode = inputDef.primary;
                // Clears the previous message so only a current error stays visible.
                textView2.setText("");
                // Modes 1 and 3 take a concentration, which has to be positive
                if (Double.isNaN(valD) || ((inputMode == 1 || inputMode == 3) && valD <= 0.0)) {
                    // A blank field shows no message but still dashes the readouts; modes 1 and 3
                    // get the positivity message even for non-numbers.
                    if (!NumberParser.isBlank(editText)) {
                        textView2.setText(!(inputMode == 1 || inputMode == 3) ? R.string.tl_chem_not_number : positiveMessage);
                    }
                    // Forcing NaN here makes every readout below show a dash or a NaN-based value.
                    valD = Double.NaN;
                } else if (inputMode != 0) {
                    // Convert the entered value to pH
                    if (inputMode == 1) {
                        // [H+] of 0.001 gives pH 3.
                        valD = -Math.log10(valD);
                    } else if (inputMode == 2) {
                        // pOH 4 gives pH 10.
                        valD = 14.0d - valD;
                    } else {
                        // [OH-] of 0.01 gives 14 + (-2) = pH 12.
                        valD = 14.0d + Math.log10(valD);
                    }
                }
                textView4.setText(Double.isNaN(valD) ? "–" : String.format(Locale.getDefault(), "%.2f", valD));
                double pOH = 14.0d - valD;
                textView3.setText(Double.isNaN(pOH) ? "–" : String.format(Locale.getDefault(), "%.2f", pOH));
                // [H+] = 10^-pH and [OH-] = 10^(pH-14); pH 3 gives 0.001 and 1e-11 mol/L.
                double conH = Math.pow(10.0d, -valD);
                textView.setText(NumberParser.format(conH, 4).concat(" mol/L"));
                textView5.setText(NumberParser.format(Math.pow(10.0d, valD - 14.0d), 4).concat(" mol/L"));
                if (Double.isNaN(valD)) {
                    textView6.setText("–");
                    return;
                } else {
                    // A band of 0.005 around 7 counts as neutral: pH 6.996 is neutral, 6.99
                    // acidic.
                    textView6.setText(Math.abs(valD - 7.0d) < 0.005d ? R.string.tl_chem_neutral : valD < 7.0d ? R.string.tl_chem_acidic : R.string.tl_chem_basic);
                    return;
                }
            }
            default: {
                // Array order fixes the meaning of findEmptyIndex's result: 0 pressure, 1 volume,
                // 2 moles, 3 temperature.
                EditText[] inputs = new EditText[4];
                inputs[0] = editText;
                EditText volumeInput = inputs[1] = (EditText) iSteps;
                EditText molesInput = inputs[2] = (EditText) textView4;
                EditText tempInput = inputs[3] = (EditText) textView3;
                Spinner pressureUnit = (Spinner) view;
                Spinner volumeUnit = (Spinner) view2;
                Spinner tempUnit = (Spinner) view3;

                double[] volumeFactors = FormulaEditorHolder.VOLUME_FACTORS;
                double[] pressureFactors = FormulaEditorHolder.PRESSURE_FACTORS;

                int emptyIdx = FormulaEditorHolder.findEmptyIndex(inputs);
                // A negative index stops with the leave-one-field-empty message.
                if (emptyIdx < 0) {
                    textView2.setText(R.string.tl_chem_leave_one_short);
                    return;
                }
                // Pressure and volume are scaled by the selected unit factor; moles and
                // temperature are read raw.
                double pressure = NumberParser.parseValue(editText) * pressureFactors[pressureUnit.getSelectedItemPosition()];
                double volume = NumberParser.parseValue(volumeInput) * volumeFactors[volumeUnit.getSelectedItemPosition()];
                double nMol = NumberParser.parseValue(molesInput);
                double temp = NumberParser.parseValue(tempInput);
                int tempUnitIndex = tempUnit.getSelectedItemPosition();
                // Temperature in kelvin: unit 0 is already kelvin, 1 is Celsius, otherwise Fahrenheit
                double t_k = tempUnitIndex != 0 ? (tempUnitIndex != 1 ? (temp - 32.0) * 5.0 / 9.0 : temp) + 273.15 : temp;
                // Example of the conversion above: 25 °C becomes 298.15 K, and 212 °F becomes 100
                // + 273.15 = 373.15 K.
                double gasConstant = 8.314462618;
                // Each known quantity among pressure, volume and moles must be a positive number;
                // the unknown one is skipped.
                for (int i = 0; i < 3; i++) {
                    double value;
                    if (i == 0) {
                        value = pressure;
                    } else if (i == 1) {
                        value = volume;
                    } else {
                        value = nMol;
                    }
                    if (i != emptyIdx && (Double.isNaN(value) || value <= 0.0)) {
                        textView2.setText(R.string.tl_chem_positive);
                        return;
                    }
                }
                // Temperature must be above absolute zero unless it is the unknown.
                if (emptyIdx != 3 && (Double.isNaN(t_k) || t_k <= 0.0)) {
                    textView2.setText(R.string.tl_chem_below_zero);
                    return;
                }
                String str2;
                if (emptyIdx == 0) {
                    String[] pressUnits = FormulaEditorHolder.PRESSURE_UNITS;
                    // P = nRT/V, divided by the pressure factor to show it in the chosen unit.
                    str2 = "P = " + NumberParser.format(nMol * gasConstant * t_k / volume / pressureFactors[pressureUnit.getSelectedItemPosition()], 5) + " " + pressUnits[pressureUnit.getSelectedItemPosition()];
                } else if (emptyIdx == 1) {
                    String[] volUnits = FormulaEditorHolder.VOLUME_UNITS;
                    str2 = "V = " + NumberParser.format(nMol * gasConstant * t_k / pressure / volumeFactors[volumeUnit.getSelectedItemPosition()], 5) + " " + volUnits[volumeUnit.getSelectedItemPosition()];
                } else if (emptyIdx == 2) {
                    // n = PV/(RT); with both factors 1, P 101325, V 0.0224 and T 273.15 give about
                    // 0.999 mol.
                    str2 = "n = " + NumberParser.format(pressure * volume / (t_k * gasConstant), 5) + " mol";
                } else {
                    // Kelvin result converted back: index 1 subtracts 273.15, other nonzero
                    // indexes go on to Fahrenheit.
                    double tVal = pressure * volume / (nMol * gasConstant);
                    int tIdx = tempUnit.getSelectedItemPosition();
                    if (tIdx != 0) {
                        tVal -= 273.15;
                        if (tIdx != 1) {
                            tVal = tVal * 9.0 / 5.0 + 32.0;
                        }
                    }
                    String[] tUnits = FormulaEditorHolder.TEMPERATURE_UNITS;
                    str2 = "T = " + NumberParser.format(tVal, 5) + " " + tUnits[tempUnit.getSelectedItemPosition()];
                }
                textView2.setText(str2);
                return;
            }
        }
    }
}
