package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.function.Consumer;

/**
 * Dialog and format helpers of the shopping and expense tools.
 */
public final class DateFormatUtils {

    private DateFormatUtils() {
    }

    public static void toast(Context context, int messageRes) {
        DialogHelper.toast(context, messageRes);
    }

    /** The tool's money settings (its currency); the action runs after a change. */
    public static void showPrefsDialog(Context context, SharedPreferences prefs, Runnable changed) {
        DialogHelper.showPicker(context, prefs, changed);
    }

    public static void promptText(Context context, int titleRes, String initial, Consumer<String> listener) {
        DialogHelper.showInputDialog(context, titleRes, initial, listener);
    }

    public static void confirm(Context context, String message, int actionRes, Runnable action) {
        DialogHelper.showConfirm(context, message, actionRes, action);
    }

    /** Offers the text, with its subject, to the app the user picks. */
    public static void shareText(Context context, String subject, String text) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, subject));
    }

    public static double parseAmount(String text) {
        return DialogHelper.parseAmount(text);
    }

    public static String formatAmount(double amount) {
        return DialogHelper.formatPlain(amount);
    }
}
