/*
 * Empties its text field on click for every kind, so any text watchers on the field see the
 * change.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

/** A clear button: empties its text field. */
public final class ClearTextListener implements View.OnClickListener {

    public final EditText field;
    public final byte kind;

    public ClearTextListener(EditText field, byte kind) {
        this.field = field;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.field.setText("");
    }
}
