package unnamed;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/** A text field's input connection, wrapped once; it passes every call on to the field's own connection. */
public final class WrappedInputConnection extends InputConnectionWrapper {

    public final EditorInfo editorInfo;
    public final EditText editText;

    public WrappedInputConnection(EditorInfo editorInfo, InputConnection target, EditText editText) {
        super(target, false);
        this.editorInfo = editorInfo;
        this.editText = editText;
    }
}
