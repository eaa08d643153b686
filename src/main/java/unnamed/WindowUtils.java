package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.autofill.AutofillManager;

/** Window and view helpers for dialogs and text fields. */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** The backdrop of a full-screen dialog: the screen dimmed to 60 percent. */
    public static Drawable dialogBackground(Activity activity) {
        return new ColorDrawable(Color.argb(153, 0, 0, 0));
    }

    /** Marks whether autofill looks at the view, and tells autofill when the view's value changed. */
    public static void setAutofillId(View view, AutofillManager manager, int importance, boolean valueChanged) {
        view.setImportantForAutofill(importance);
        if (manager != null && valueChanged) {
            manager.notifyValueChanged(view);
        }
    }
}
