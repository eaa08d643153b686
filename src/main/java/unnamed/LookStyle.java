package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A Pro look: one of the icon styles of the customize panel, or a moving wallpaper kind. While the
 * store lock is on, a look is locked unless the user has Pro or it was unlocked; a locked look
 * goes through the unlock before it is used.
 */
public final class LookStyle {
    public static final LookStyle STYLE_DARK = new LookStyle("style_dark");
    public static final LookStyle STYLE_CLEAR = new LookStyle("style_clear");
    public static final LookStyle STYLE_BUBBLE = new LookStyle("style_bubble");
    public static final LookStyle STYLE_TINTED = new LookStyle("style_tinted");
    public static final LookStyle WALLPAPER_PARALLAX = new LookStyle("wallpaper_parallax");
    public static final LookStyle WALLPAPER_VIDEO = new LookStyle("wallpaper_video");
    public static final LookStyle WALLPAPER_3D = new LookStyle("wallpaper_3d");

    public final String name;

    private LookStyle(String name) {
        this.name = name;
    }

    public boolean isLocked(Context context) {
        return AppPrefs.isLockEnabled(context) && !PremiumChecker.isUnlocked(context, "Look", name);
    }

    public boolean requiresUnlock(Activity activity) {
        return isLocked(activity);
    }

    /** Runs onReady at once when the look may be used, else goes through the unlock first. */
    public void apply(Activity activity, Runnable onReady) {
        if (isLocked(activity)) {
            unlock(activity, onReady);
        } else {
            onReady.run();
        }
    }

    /** The rewarded unlock; onUnlocked is what runs once the look is unlocked. */
    public void unlock(Activity activity, Object onUnlocked) {
        new ShareDownloadTask(activity, "Look", name, null,
                onUnlocked instanceof Runnable ? (Runnable) onUnlocked : null).start();
    }
}
