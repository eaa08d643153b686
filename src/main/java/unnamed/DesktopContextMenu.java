package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;

import desktop.CustomViews.DesktopView;
import desktop.Entity.ViewItem;

/**
 * The popup menus of the desktop and its folders: a title row and one row per action, 170 dp
 * wide, placed by showMenu in the page's coordinates. A tapped row closes the menu and runs
 * onAction.
 */
public abstract class DesktopContextMenu implements View.OnClickListener {
    protected final Context context;
    protected final DesktopView desktopView;
    private final View menuView;
    private final LinearLayout container;
    private final TextView titleView;
    private final View titleRow;

    protected DesktopContextMenu(Context context, DesktopView desktopView) {
        this.context = context;
        this.desktopView = desktopView;
        menuView = LayoutInflater.from(context).inflate(R.layout.context_menu, null, false);
        menuView.setLayoutParams(new FrameLayout.LayoutParams(DesktopPageHelper.convertDpToPixel(context, 170),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container = menuView.findViewById(R.id.menu_container);
        titleView = menuView.findViewById(R.id.item_label);
        titleRow = menuView.findViewById(R.id.ll_main);
        titleRow.setVisibility(View.GONE);
        menuView.findViewById(R.id.item_info).setVisibility(View.GONE);
        container.removeAllViews();
    }

    public View getMenu() {
        return menuView;
    }

    public void showMenu(int x, int y) {
        menuView.setX(x);
        menuView.setY(y);
        menuView.setVisibility(View.VISIBLE);
        menuView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in_scale_up));
    }

    /**
     * Shows a title row above the actions; without one the menu has actions only.
     */
    protected void setTitle(String title) {
        titleView.setText(title);
        titleRow.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a row; its action id is what onAction receives.
     */
    protected void addRow(int labelRes, int action) {
        View row = LayoutInflater.from(context).inflate(R.layout.menu_item, container, false);
        ((TextView) row.findViewById(R.id.item_text)).setText(labelRes);
        row.findViewById(R.id.item_image).setVisibility(View.GONE);
        row.setTag(action);
        row.setOnClickListener(this);
        container.addView(row);
    }

    @Override
    public void onClick(View v) {
        int action = (Integer) v.getTag();
        int position = container.indexOfChild(v);
        if (menuView.getParent() instanceof ViewGroup) {
            ((ViewGroup) menuView.getParent()).removeView(menuView);
        }
        desktopView.isMenuVisible = false;
        onAction(position, action);
    }

    protected abstract void onAction(int position, int action);

    /**
     * Deletes the item's row on a new thread and turns a desktop slot into an empty one. The
     * listener, when given, hears of it on the UI thread once the row is gone.
     */
    protected void removeItem(final ViewItem item, final int position, final int action, final MenuItemClickListener listener) {
        if (desktopView.mViews.contains(item) && !"AppWidget".equals(item.type)) {
            item.type = "AppEmpty";
            item.icon = null;
            item.tempBmp = null;
            desktopView.invalidate();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileExplorerApp.getDatabase().viewItemDao().deleteItem(item);
                if (listener != null) {
                    desktopView.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onItemClick(position, action);
                        }
                    });
                }
            }
        }).start();
    }
}
