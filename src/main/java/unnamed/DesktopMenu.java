package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.al.mansi.studio.winx2.launcher.two.R;

import desktop.CustomViews.DesktopView;

/**
 * Menu of an empty spot on a desktop page: refresh the page, add a page, or pick a wallpaper. It
 * opens where the page was long-pressed.
 */
public final class DesktopMenu extends DesktopContextMenu {
    private static final int REFRESH = 0;
    private static final int ADD_PAGE = 1;
    private static final int WALLPAPER = 2;

    private final Activity activity;

    public DesktopMenu(Activity activity, DesktopView desktopView) {
        super(activity, desktopView);
        this.activity = activity;
    }

    public void createMenu() {
        addRow(R.string.desktop_refresh, REFRESH);
        addRow(R.string.add_page, ADD_PAGE);
        addRow(R.string.desktop_change_wallpaper, WALLPAPER);
        desktopView.addView(getMenu());
    }

    /**
     * Places the menu at the long-press point moved by (x, y), kept inside the page.
     */
    @Override
    public void showMenu(int x, int y) {
        int menuWidth = DesktopPageHelper.convertDpToPixel(activity, 170);
        int left = Math.max(0, Math.min(desktopView.lastTouchDownXY[0] + x, desktopView.getWidth() - menuWidth));
        int top = desktopView.lastTouchDownXY[1] + y;
        if (top > desktopView.getHeight() / 2) {
            top -= DesktopPageHelper.convertDpToPixel(activity, 180);
        }
        super.showMenu(left, Math.max(0, top));
    }

    @Override
    protected void onAction(int position, int action) {
        switch (action) {
            case REFRESH:
                desktopView.refreshAppGrid(null);
                break;
            case ADD_PAGE:
                DesktopPageHelper.addPage(activity);
                break;
            case WALLPAPER:
                activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                        activity.getString(R.string.desktop_change_wallpaper)));
                break;
        }
    }
}
