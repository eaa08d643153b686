/*
 * Saves the options text from an EditText under "wheel" in the tool's preferences after every
 * edit, then rebuilds the wheel's option list from the parsed text and redraws it, but only when
 * the wheel's animator is absent or stopped.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

/** Saves the wheel's options as typed and redraws the wheel with them, unless it is spinning. */
public final class OptionsWatcher implements TextWatcher {

    public final RandomToolView tool;
    public final EditText input;

    public OptionsWatcher(RandomToolView tool, EditText input) {
        this.tool = tool;
        this.input = input;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        tool.prefs.edit().putString("wheel", s.toString()).apply();
        ValueAnimator spin = (ValueAnimator) tool.wheelView.animator;
        // Edits made during a spin are saved but not shown until a later edit.
        if (spin == null || !spin.isRunning()) {
            tool.wheelView.options = new ArrayList<>(RandomToolView.parseLines(input));
            tool.wheelView.invalidate();
        }
    }
}
