/*
 * Collects dialog settings through chained setters and only turns them into a platform AlertDialog
 * when create or show is called. Title, message, view and the cancel flag go into the params
 * object. Button texts and listeners stay in private fields. create copies both into an
 * AlertDialog.Builder and adds each button only when its text was set. Each setter overwrites the
 * previous value, so the last call wins.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** Builds an alert dialog from what it has been told; params holds the title, text and view. */
public class DialogBuilder {
    public final Context context;
    /**
     * Declared as Object, so every access goes through p(), which casts it back to DialogParams.
     */
    public final Object params = new DialogParams();
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private CharSequence neutralText;
    private DialogInterface.OnClickListener neutralListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    private DialogParams p() {
        return (DialogParams) params;
    }

    public DialogBuilder setTitle(int titleRes) {
        p().title = context.getText(titleRes);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        p().title = title;
        return this;
    }

    public DialogBuilder setMessage(int messageRes) {
        p().message = context.getText(messageRes);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        p().message = message;
        return this;
    }

    public DialogBuilder setView(View view) {
        p().view = view;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        p().cancelable = cancelable;
        return this;
    }

    public DialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textRes), listener);
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textRes), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public DialogBuilder setNeutralButton(int textRes, DialogInterface.OnClickListener listener) {
        neutralText = context.getText(textRes);
        neutralListener = listener;
        // Has no CharSequence overload, unlike the other buttons, so a neutral button always takes
        // its text from a resource.
        return this;
    }

    public AlertDialog create() {
        DialogParams params = p();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        // No method of this class writes iconId or contentView. create applies them only when
        // something else has set them on params.
        if (params.iconId != 0) {
            builder.setIcon(params.iconId);
        }
        if (params.view != null) {
            builder.setView(params.view);
        }
        // A listener without text is dropped, because the button is only added when its text is
        // non-null.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, neutralListener);
        }
        AlertDialog dialog = builder.create();
        if (params.contentView != null) {
            // Applied to the built dialog rather than the builder, after the view that setView
            // passed in.
            dialog.setView(params.contentView);
        }
        return dialog;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        // Returns the dialog it showed, so the caller can dismiss it later.
        dialog.show();
        return dialog;
    }
}
