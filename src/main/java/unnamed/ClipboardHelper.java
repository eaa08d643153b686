package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;

/**
 * The parts of the online content tools' pages (quotes, phrasebook, trivia, would you rather):
 * the scrolling column, the offline notice, the loading, failure and empty states, the choice
 * chips and rows; also copying text and debug logging.
 */
public final class ClipboardHelper {
    private ClipboardHelper() {
    }

    private static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /* The page */

    /** Puts a scroll view with a content column into the container and returns the column. */
    public static ContentLayout createScrollContent(ViewGroup container) {
        Context context = container.getContext();
        ScrollView scroll = new ScrollView(context);
        scroll.setFillViewport(true);
        ContentLayout content = new ContentLayout(context);
        int pad = dp(context, 16);
        content.setPadding(pad, pad / 2, pad, pad);
        scroll.addView(content, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return content;
    }

    public static ContentLayout wrapContent(ViewGroup container) {
        return createScrollContent(container);
    }

    public static ContentLayout scrollBody(ViewGroup container) {
        return createScrollContent(container);
    }

    public static ContentLayout contentGroup(ViewGroup container) {
        return createScrollContent(container);
    }

    /* States */

    /** Says that the device is offline and saved content is shown. */
    public static TextView createStatusNotice(Context context) {
        TextView notice = ViewFactory2.createText(context, 13.0F, R.color.tg_on_accent, true);
        notice.setText(R.string.lb_offline);
        notice.setGravity(Gravity.CENTER);
        int pad = dp(context, 8);
        notice.setPadding(pad * 2, pad, pad * 2, pad);
        notice.setBackground(ViewFactory.roundedBackground(dp(context, 12), context.getColor(R.color.tg_tool_warn)));
        return notice;
    }

    public static TextView createBanner(Context context) {
        return createStatusNotice(context);
    }

    public static TextView notice(Context context) {
        return createStatusNotice(context);
    }

    public static TextView offlineBanner(Context context) {
        return createStatusNotice(context);
    }

    public static View createLoadingView(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER);
        int pad = dp(context, 24);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        return box;
    }

    public static View loading(Context context) {
        return createLoadingView(context);
    }

    public static View startingIndicator(Context context) {
        return createLoadingView(context);
    }

    /** A title and a hint, with a retry button that runs onRetry. */
    public static View createMessageView(Context context, String title, String hint, Runnable onRetry) {
        LinearLayout box = (LinearLayout) DialogHelper.createEmptyView(context, title, hint);
        View retry = DialogHelper.textButton(context, context.getString(R.string.lb_retry), true,
                view -> onRetry.run());
        box.addView(retry, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    public static View hintCard(Context context, String title, String hint, Runnable onRetry) {
        return createMessageView(context, title, hint, onRetry);
    }

    /** The content could not be loaded. */
    public static View createErrorView(Context context, Runnable onRetry) {
        return createMessageView(context, context.getString(R.string.ap_content_failed),
                context.getString(R.string.ap_content_failed_hint), onRetry);
    }

    public static View errorState(Context context, Runnable onRetry) {
        return createErrorView(context, onRetry);
    }

    /** The content loaded but holds nothing for the choice made. */
    public static View createEmptyView(Context context, Runnable onRetry) {
        return createMessageView(context, "", context.getString(R.string.ap_content_empty_hint), onRetry);
    }

    public static View emptyState(Context context, Runnable onRetry) {
        return createEmptyView(context, onRetry);
    }

    /* Choices */

    public static TextView createChip(Context context, String text, boolean selected, View.OnClickListener listener) {
        return OptionPicker.createChip(context, text, selected, listener);
    }

    public static TextView chip(Context context, String text, boolean selected, View.OnClickListener listener) {
        return createChip(context, text, selected, listener);
    }

    /** A full-width row to choose, marked with a check when it is the choice made. */
    public static View choiceRow(Context context, String text, boolean selected, View.OnClickListener listener) {
        TextView row = ViewFactory2.createText(context, 15.0F, R.color.tg_text_primary, selected);
        row.setText(selected ? text + "  \u2713" : text);
        int pad = dp(context, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setSelected(selected);
        row.setOnClickListener(listener);
        return row;
    }

    /** A question's level in words: "easy", "medium" and "hard" as the games name them. */
    public static String difficultyText(Context context, String level) {
        if (level == null) {
            return "";
        }
        switch (level.toLowerCase(Locale.ROOT)) {
            case "easy":
                return context.getString(R.string.game_easy);
            case "medium":
                return context.getString(R.string.game_medium);
            case "hard":
                return context.getString(R.string.game_hard);
            default:
                return level.isEmpty() ? level : Character.toUpperCase(level.charAt(0)) + level.substring(1);
        }
    }

    /* Other */

    /** Puts the text on the clipboard and says so. */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, R.string.tl_text_copied, Toast.LENGTH_SHORT).show();
    }

    /** Logs at debug level when the tag is loggable there, with the arguments put into the message. */
    public static void logDebug(String tag, String format, Object... args) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, args));
        }
    }
}
