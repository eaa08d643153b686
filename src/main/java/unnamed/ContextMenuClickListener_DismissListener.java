/*
 * Reveals the system item's context menu once its position is known. It animates the menu's root
 * in, places it at the given coordinates, and blurs the menu's backdrop using the activity's blur
 * parameters and theme color.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/** Shows a system item's context menu (kind 28) where the menu controller placed it, over the blurred wallpaper. */
public final class ContextMenuClickListener_DismissListener implements PositionCallback {
    public final ContextMenuClickListener menu;
    public final byte kind;

    public ContextMenuClickListener_DismissListener(ContextMenuClickListener menu, byte kind) {
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void onPosition(int x, int y) {
        MainActivity activity = (MainActivity) menu.activity;
        View root = menu.rootView;
        root.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_scale_up));
        // The root is made visible right after its fade-and-scale animation starts, so the menu
        // shows through that animation.
        root.setVisibility(View.VISIBLE);
        // setX and setY place the root at the given point, measured within its parent.
        root.setX(x);
        root.setY(y);
        DeviceUtils.applyBlur((View) menu.blurMenu, activity.getBlurParams(), ColorUtils.getThemeColor(activity), 8f);
    }
}
