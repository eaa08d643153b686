package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

import desktop.CustomViews.DesktopView;
import desktop.CustomViews.FolderView;
import desktop.CustomViews.LockableScrollView;
import desktop.Entity.ViewItem;

/**
 * The window of an opened folder: its name over a scrollable FolderView of its items, centred on
 * the desktop page. The locked and hidden apps folders keep their order, so their icons are not
 * swapped by dragging.
 */
public final class AppFolderWindow {
    private final LinearLayout window;
    private final FolderView folderView;

    public AppFolderWindow(Context context, ArrayList<ViewItem> items, String title, DesktopView desktopView) {
        int margin = DesktopPageHelper.convertDpToPixel(context, 24);
        int padding = DesktopPageHelper.convertDpToPixel(context, 8);

        window = new LinearLayout(context);
        window.setOrientation(LinearLayout.VERTICAL);
        window.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(235, 32, 32, 32));
        background.setCornerRadius(padding);
        window.setBackground(background);
        // Touches on the window itself must not reach the page, which would close it.
        window.setClickable(true);
        FrameLayout.LayoutParams windowParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        windowParams.setMargins(margin, margin, margin, margin);
        window.setLayoutParams(windowParams);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(padding, 0, padding, padding);
        window.addView(titleView);

        LockableScrollView scrollView = new LockableScrollView(context);
        int scrollPadding = DesktopPageHelper.convertDpToPixel(context, 5);
        scrollView.setPadding(scrollPadding, 0, scrollPadding, 0);
        window.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        folderView = new FolderView(context);
        folderView.desktopView = desktopView;
        folderView.setFolderViewScroll(scrollView);
        folderView.setLockedAppsFolder(title.equals(context.getString(R.string.locked_apps)));
        folderView.setHiddenAppsFolder(title.equals(context.getString(R.string.hidden_apps)));
        // FolderView sizes itself with LinearLayout parameters, so it sits in a LinearLayout.
        LinearLayout content = new LinearLayout(context);
        content.addView(folderView);
        scrollView.addView(content);

        // Cell size and padding per icon-size setting, as the folder uses when it reloads.
        switch (DesktopPrefs.getGridPos(context)) {
            case 0:
                folderView.setViews(items, DesktopPageHelper.convertDpToPixel(context, 85), DesktopPageHelper.convertDpToPixel(context, 27));
                break;
            case 1:
                folderView.setViews(items, DesktopPageHelper.convertDpToPixel(context, 80), DesktopPageHelper.convertDpToPixel(context, 25));
                break;
            default:
                folderView.setViews(items, DesktopPageHelper.convertDpToPixel(context, 75), DesktopPageHelper.convertDpToPixel(context, 25));
                break;
        }
    }

    public View getMenu() {
        return window;
    }

    /**
     * Shows the window, moved by (x, y) from the centre of the page.
     */
    public void showMenu(int x, int y) {
        window.setTranslationX(x);
        window.setTranslationY(y);
        window.setVisibility(View.VISIBLE);
        window.startAnimation(AnimationUtils.loadAnimation(window.getContext(), R.anim.fade_in_scale_up));
    }

    /**
     * The listener hears of every item opened from the folder.
     */
    public void setOnViewClickListener(MenuItemClickListener listener) {
        folderView.setOnViewClickListener(listener);
    }
}
