/*
 * Builds the explorer's menus as views made in code from a list of MenuAction rows. show wraps the
 * list in a padded frame and a scroll view inside a 240 dp wide popup under the anchor. buildList
 * is shared by the popup and by sheets; each enabled row's click runs the afterClick runnable and
 * then the row's action. The popup is made after its list, so the closer handed to the rows
 * reaches it through a one-slot array that is filled just before the popup shows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;

/**
 * Builds the explorer's menus from MenuAction rows, either as a popup under an anchor or as a
 * list that a bottom sheet holds.
 */
public abstract class PopupMenus {

    /**
     * Turns density-independent units into rounded pixels: 6 dp at density 2.5 gives 15 px, and
     * 240 dp at density 1.5 gives 360 px.
     */
    public static int dp(Context context, float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the rows in a popup below anchor. Choosing an enabled row closes the popup first and
     * then runs its action; onDismiss runs whenever the popup closes.
     */
    public static void show(Activity activity, View anchor, ArrayList actions, Runnable onDismiss) {
        // With no live activity or no anchor nothing is shown, and onDismiss never runs.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || anchor == null) {
            return;
        }
        // The rows need their closer before the popup exists, so the closer holds this slot and
        // reads it only when a row is clicked.
        PopupWindow[] holder = new PopupWindow[1];
        View list = buildList(activity, actions, new PopupCloser(holder));
        LinearLayout frame = new LinearLayout(activity);
        frame.setBackgroundResource(R.drawable.bg_wfm_sheet);
        frame.setPadding(0, dp(activity, 6.0F), 0, dp(activity, 6.0F));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        frame.addView(scroll);
        // The third argument makes the popup focusable; its height follows the content.
        PopupWindow popup = new PopupWindow(frame, dp(activity, 240.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background lets the frame's own background show, and together with
        // outside-touchable lets a tap outside close the popup.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(true);
        popup.setElevation(dp(activity, 8.0F));
        if (onDismiss != null) {
            popup.setOnDismissListener(new PopupDismissRunner(onDismiss));
        }
        // The slot is filled before showing, so a click on any visible row finds the popup.
        holder[0] = popup;
        popup.showAsDropDown(anchor, 0, 0, Gravity.START);
    }

    /**
     * One row per action, with a thin line above rows marked dividerBefore. afterClick runs before
     * the chosen action, so a sheet or popup closes before the action opens anything new.
     */
    public static View buildList(Context context, ArrayList actions, Runnable afterClick) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (Object item : actions) {
            MenuAction action = (MenuAction) item;
            // No line goes above the first child, so a dividerBefore on the first action is
            // ignored.
            if (action.dividerBefore && list.getChildCount() > 0) {
                View line = new View(context);
                line.setBackgroundColor(context.getColor(R.color.wfm_line));
                // The line is as wide as the list and at least 1 px tall, even when 1 dp rounds to
                // 0 px at a low density.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1, Math.max(1, dp(context, 1.0F)));
                lineParams.setMargins(0, dp(context, 4.0F), 0, dp(context, 4.0F));
                list.addView(line, lineParams);
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(context, 20.0F), 0, dp(context, 20.0F), 0);
            row.setMinimumHeight(dp(context, 48.0F));
            ImageView icon = new ImageView(context);
            icon.setImageResource(action.icon);
            row.addView(icon, new LinearLayout.LayoutParams(dp(context, 20.0F), dp(context, 20.0F)));
            TextView title = new TextView(context);
            title.setText(action.title);
            title.setTextSize(15.0F);
            // Destructive rows use a fixed red; all others use the theme's text colour.
            title.setTextColor(action.destructive ? 0xFFC42B1C : context.getColor(R.color.wfm_text));
            // A width of 0 with weight 1 gives the title all the space left, which pushes a check
            // mark to the row's end.
            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
            titleParams.setMarginStart(dp(context, 16.0F));
            row.addView(title, titleParams);
            if (action.checked) {
                TextView check = new TextView(context);
                check.setText("\u2713");
                check.setTextSize(15.0F);
                check.setTextColor(context.getColor(R.color.wfm_text));
                row.addView(check);
            }
            // A disabled row is dimmed to 38% and gets no click listener, so tapping it does
            // nothing and the menu stays open.
            row.setEnabled(action.enabled);
            row.setAlpha(action.enabled ? 1.0F : 0.38F);
            if (action.enabled) {
                row.setOnClickListener(new MenuRowClick(action, afterClick));
            }
            list.addView(row, new LinearLayout.LayoutParams(-1, -2));
        }
        return list;
    }

    /** Closes the popup held in the array once the popup exists. */
    public static final class PopupCloser implements Runnable {
        /**
         * The same array that show fills once the popup is made.
         */
        public final PopupWindow[] holder;

        public PopupCloser(PopupWindow[] holder) {
            this.holder = holder;
        }

        @Override
        public final void run() {
            // Skips the call when a row is clicked before the slot is filled or after the popup
            // has already closed.
            if (holder[0] != null && holder[0].isShowing()) {
                holder[0].dismiss();
            }
        }
    }

    /**
     * Runs the given runnable each time the popup closes, including when a row's click closes it.
     */
    public static final class PopupDismissRunner implements PopupWindow.OnDismissListener {
        public final Runnable action;

        public PopupDismissRunner(Runnable action) {
            this.action = action;
        }

        @Override
        public final void onDismiss() {
            action.run();
        }
    }

    public static final class MenuRowClick implements View.OnClickListener {
        public final MenuAction action;
        public final Runnable afterClick;

        public MenuRowClick(MenuAction action, Runnable afterClick) {
            this.action = action;
            this.afterClick = afterClick;
        }

        @Override
        public final void onClick(View view) {
            // Closing comes first, so a menu is gone before the action opens anything; an action
            // of null makes the row only close the menu.
            if (afterClick != null) {
                afterClick.run();
            }
            if (action.action != null) {
                action.action.run();
            }
        }
    }
}
