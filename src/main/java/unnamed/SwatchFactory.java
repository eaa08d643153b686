package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import org.json.JSONArray;

import java.io.File;
import java.time.LocalTime;
import java.util.function.Consumer;

/**
 * Prompts of the list tools. A text prompt records that it is open (under "prompt", with its
 * text in "prompt_text") so that it can be reopened after the tool is recreated.
 */
public final class SwatchFactory {

    /** The colours list items (events ...) can be given: ColorPalette.COLORS. */
    public static final int[] colors = ColorPalette.COLORS;

    private SwatchFactory() {
    }

    public static void promptText(Context context, SharedPreferences prefs, String key, int titleRes,
            String initial, Consumer<String> listener) {
        prefs.edit().putString("prompt", key).putString("prompt_text", initial == null ? "" : initial).apply();
        DialogHelper.showInputDialog(context, titleRes, initial, text -> {
            prefs.edit().remove("prompt").remove("prompt_text").apply();
            listener.accept(text);
        });
    }

    /** Asks the question; the action runs only when the named button is pressed. */
    public static void confirm(Context context, String message, String action, Runnable onConfirm) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(action, (dialog, which) -> onConfirm.run())
                .setNegativeButton(com.al.mansi.studio.winx2.launcher.two.R.string.cancel, null)
                .show();
    }

    public static void showTimePicker(Context context, LocalTime initial, TimeSelectionListener listener) {
        DialogHelper.pickTime(context, initial, listener);
    }

    /** The tool's own folder of saved files. */
    public static File getToolDir(Context context, String name) {
        return FileUtils.getToolDir(context, name);
    }

    public static JSONArray readJsonArray(File file) {
        return ColorPalette.readJsonArray(file);
    }

    public static LinearLayout createEmptyState(Context context, int iconType, int color, String title, String hint) {
        return ColorPalette.createEmptyState(context, iconType, color, title, hint);
    }

    /** ColorPalette's icon button, whose tap runs the action. */
    public static PathIconView createIconButton(Context context, int iconType, int colorRes, String description,
            Runnable action) {
        return ColorPalette.createIconButton(context, iconType, colorRes, description, v -> action.run());
    }
}
