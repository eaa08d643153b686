package unnamed;

import java.lang.ref.WeakReference;

/**
 * The desktop item whose app is being launched (activeKey, with the launch's tag and time) and
 * the icon view that shows it: when the launcher's window has focus again, the icon is shown
 * at rest and the launch is over.
 */
public final class LaunchState {
    public static String activeKey;
    public static String tag;
    public static long time;
    public static WeakReference<DesktopItemView> activeView;

    private LaunchState() {
    }

    public static void update(DesktopItemView view, String key, boolean hasWindowFocus) {
        if (key == null || !key.equals(activeKey)) {
            clear(view);
            return;
        }
        if (hasWindowFocus) {
            view.setScaleX(1f);
            view.setScaleY(1f);
            view.setAlpha(1f);
            activeKey = null;
            clear(view);
        } else {
            activeView = new WeakReference<>(view);
        }
    }

    public static void clear(DesktopItemView view) {
        if (activeView != null && activeView.get() == view) {
            activeView = null;
        }
    }
}
