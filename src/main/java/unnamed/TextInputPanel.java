package unnamed;

import android.content.Context;
import android.widget.EditText;

/** A tool panel with several text fields; it keeps the one that last took focus. */
public abstract class TextInputPanel extends ToolPanel {

    public EditText focusedEditText;

    public TextInputPanel(Context context) {
        super(context);
    }
}
