package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.CursorAnchorInfo;

/**
 * Sends pending intents (of notifications and their actions) so that the app behind them may open
 * an activity: from Android 14 the sender has to allow that start explicitly.
 */
public final class IntentLauncher {

    private IntentLauncher() {
    }

    /** Lets an activity start that the pending intent asks for, from Android 14 on. */
    public static void prepareOptions(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 34) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
    }

    private static Bundle startOptions() {
        if (Build.VERSION.SDK_INT < 34) {
            return null;
        }
        ActivityOptions options = ActivityOptions.makeBasic();
        prepareOptions(options);
        return options.toBundle();
    }

    /** Sends the pending intent, with fillIn merged into its intent when given. */
    public static void send(Context context, PendingIntent pendingIntent, Intent fillIn) {
        if (pendingIntent == null) {
            return;
        }
        try {
            pendingIntent.send(context, 0, fillIn, null, null, null, startOptions());
        } catch (PendingIntent.CanceledException e) {
            android.util.Log.w("IntentLauncher", "Pending intent was canceled", e);
        }
    }

    public static void launch(Context context, PendingIntent pendingIntent, Intent fillIn) {
        send(context, pendingIntent, fillIn);
    }

    public static void sendPendingIntent(Context context, PendingIntent pendingIntent, Intent fillIn) {
        send(context, pendingIntent, fillIn);
    }

    public static void launchPendingIntent(Context context, PendingIntent pendingIntent, Intent fillIn) {
        send(context, pendingIntent, fillIn);
    }

    /** Sends the pending intent with no fill-in. */
    public static void sendIntent(PendingIntent pendingIntent) throws PendingIntent.CanceledException {
        pendingIntent.send(null, 0, null, null, null, null, startOptions());
    }

    /** Tells the input method where the text field's visible lines are, from Android 14 on. */
    public static void addLineBounds(CursorAnchorInfo.Builder builder, LayoutResult layout, Bounds bounds) {
        if (Build.VERSION.SDK_INT >= 34 && bounds != null) {
            builder.addVisibleLineBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }
}
