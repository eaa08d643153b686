/*
 * Wraps a context in the dialog style and hands it to one of two builder types; the other creators
 * and text getters are aliases that delegate. addInputField puts a hinted single-line field inside
 * a TextInputLayout, installs the layout as the builder's view and returns it. textOf reads the
 * field's text back from that layout.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Dialogs of the tools, in their dialog theme, and reading their text fields.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    public static ContextThemeWrapper createThemedContext(Context context) {
        return new DialogThemeContext(context, R.style.AlertDialogCustom);
    }

    public static AppAlertDialogBuilder create(Context context) {
        return new AppAlertDialogBuilder(createThemedContext(context));
    }

    public static AlertDialogBuilder createBuilder(Context context) {
        return new AlertDialogBuilder(createThemedContext(context));
    }

    public static AlertDialogBuilder newBuilder(Context context) {
        return createBuilder(context);
    }

    public static AlertDialogBuilder createAlert(Context context) {
        return createBuilder(context);
    }

    /** A single-line text field with the hint, as the dialog's view. */
    public static TextInputLayout addInputField(AlertDialogBuilder builder, int hintRes) {
        Context context = builder.context;
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(context.getString(hintRes));
        // Created from the layout's context, so the field shares the layout's theme.
        TextInputEditText field = new TextInputEditText(layout.getContext());
        field.setSingleLine(true);
        layout.addView(field, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pads 20 dp at the sides, half that on top and nothing at the bottom. At density 2 that
        // is 40, 20 and 0 px.
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad / 2, pad, 0);
        builder.setView(layout);
        return layout;
    }

    public static TextInputLayout addTextInput(AlertDialogBuilder builder, int hintRes) {
        return addInputField(builder, hintRes);
    }

    /** The field's text, or "" when it has no field. */
    public static String textOf(TextInputLayout layout) {
        EditText field = layout.getEditText();
        // A layout built by addInputField already holds its field. The empty-string branch only
        // covers layouts that have none.
        return field == null ? "" : field.getText().toString();
    }

    public static String getText(TextInputLayout layout) {
        return textOf(layout);
    }
}
