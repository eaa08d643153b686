/*
 * Keeps text equal to the field's whole text after each change, starting as the empty string; only
 * afterTextChanged does anything.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Follows a field's text; text is its latest value. */
public final class EditTextWatcher implements TextWatcher {
    public final EditText edit;
    public String text = "";

    public EditTextWatcher(EditText edit) {
        this.edit = edit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // toString takes a String copy, so later edits to the Editable don't change text.
        text = s.toString();
    }
}
