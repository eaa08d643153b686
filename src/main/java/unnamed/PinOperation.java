package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The launcher's premium features. A premium feature stays locked until PremiumChecker reports a
 * purchase; SET_PIN is free.
 */
public enum PinOperation {
    CHANGE_ICON(true),
    DEPTH_EDITOR(true),
    HIDE_APP(true),
    ICON_TINT(true),
    LAUNCHER_LOCK(true),
    LAUNCHER_WIDGETS(true),
    LOCK_APP(true),
    LOCK_FILE_MANAGER(true),
    MOTION_EFFECT(true),
    SET_PIN(false),
    TRANSPARENT_TASKBAR(true);

    public final boolean premium;

    PinOperation(boolean premium) {
        this.premium = premium;
    }

    public boolean isLocked(Context context) {
        return premium && !PremiumChecker.isPremium(context);
    }

    public boolean isUnlocked(Context context) {
        return !isLocked(context);
    }

    /** Runs action when the feature is open to the user, else tells that it needs premium. */
    public void request(Activity activity, Runnable action) {
        if (isLocked(activity)) {
            Toast.makeText(activity, R.string.go_pro, Toast.LENGTH_SHORT).show();
        } else {
            action.run();
        }
    }

    public void execute(Activity activity, Runnable action) {
        request(activity, action);
    }

    public void runIfPro(Activity activity, Runnable action) {
        request(activity, action);
    }

    /** Shows the premium badge only while the feature is locked. */
    public void showProBadge(View badge) {
        if (badge != null) {
            badge.setVisibility(isLocked(badge.getContext()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts the PIN task: off the main thread it checks whether anything is hidden or locked
     * yet, then on the main thread either goes on with the task or, with nothing protected,
     * first sets a PIN.
     */
    public static void start(Activity activity, ConnectionTask task) {
        new Thread(new TaskRunnable4(activity, task, (byte) 5)).start();
    }

    public static void launch(Activity activity, ConnectionTask task) {
        start(activity, task);
    }
}
