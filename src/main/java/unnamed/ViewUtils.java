/*
 * Hides the soft keyboard for an activity and launches the system web search; each copes with a
 * missing target: no focused view, no input service, or no search app.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard and search helpers of the desktop.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still names the activity's
            // window, so the hide request reaches it.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; then nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the device's web search; nothing happens when no app offers one.
     */
    public static void openSearch(Context context) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_WEB_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // The failure is only logged; the caller is not told.
            e.printStackTrace();
        }
    }
}
