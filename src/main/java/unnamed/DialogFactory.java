package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dialogs of the tools, in their dialog theme, and reading their text fields.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    public static ContextThemeWrapper createThemedContext(Context context) {
        return new yv0(context, R.style.AlertDialogCustom);
    }

    public static zh2 create(Context context) {
        return new zh2(createThemedContext(context));
    }

    /** The field's text, or "" when it has no field. */
    public static String textOf(TextInputLayout layout) {
        EditText field = layout.getEditText();
        return field == null ? "" : field.getText().toString();
    }

    public static String getText(TextInputLayout layout) {
        return textOf(layout);
    }
}
