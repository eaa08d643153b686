/*
 * Builds the premium plan picker as a dialog of views made in code and answers its buttons through
 * request. launch lays out the rows, keeps the chosen plan in a one-element array that the row
 * click handlers write and that PremiumPlanUpdater and the subscribe handler read, and keeps the
 * dialog in a field so request can close it. request logs the type, then either reports whether
 * this device has recorded removed ads, closing the dialog when it has, or shows a toast that
 * purchases are unavailable.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The premium offer (no ads, the games pass) with its monthly and lifetime plans, and purchase
 * requests. STAND-IN for the store's billing service, which this build does not have: the plan
 * picker shows without prices, a purchase only says that purchases are not available, and a
 * restore finds a purchase only when this device already recorded one (AppPrefs.isAdRemoved).
 */
public final class PurchaseManager {

    public final Activity activity;
    public final Context context;
    /** Where the offer was opened from ("desktop_icon", "home_tip", "games_pass"), for the log. */
    public final String source;
    /**
     * Null until launch has run; request checks for that, so it may be called without the picker
     * showing.
     */
    public Dialog dialog;

    public PurchaseManager(Activity activity, String source) {
        this.activity = activity;
        this.context = activity;
        this.source = source;
    }

    /** Shows the plan picker. */
    public final void launch() {
        Analytics2.log("premium_open_" + source);
        // Screen density turns dp sizes into pixels, e.g. a 20 dp padding at density 2.0 rounds to
        // 40 px.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(20 * d);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(BarFactory.rounded(context, context.getColor(R.color.tg_picker_background), 20));

        ImageView crown = new ImageView(context);
        crown.setImageResource(R.drawable.ic_premium_crown);
        root.addView(crown, new LinearLayout.LayoutParams(Math.round(56 * d), Math.round(56 * d)));
        TextView title = BarFactory.textView(context, 20, R.color.tg_text_primary, true);
        title.setText(R.string.remove_ads);
        title.setPadding(0, Math.round(8 * d), 0, Math.round(12 * d));
        root.addView(title);

        String price = context.getString(R.string.premium_price_unknown);
        // An array so the click lambdas can change it; true means the monthly plan, the one chosen
        // when the picker opens.
        boolean[] selected = {true};
        // Both rows show the same price string, since no real price is known here.
        LinearLayout monthly = planRow(R.string.premium_monthly, price, d);
        LinearLayout lifetime = planRow(R.string.premium_lifetime, price, d);
        root.addView(monthly);
        root.addView(lifetime);

        Button subscribe = new Button(context);
        subscribe.setAllCaps(false);
        LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(-1, -2);
        buttonLp.topMargin = Math.round(12 * d);
        root.addView(subscribe, buttonLp);
        TextView fine = BarFactory.textView(context, 12, R.color.tg_text_secondary, false);
        fine.setGravity(Gravity.CENTER);
        root.addView(fine);
        TextView restore = BarFactory.textView(context, 14, R.color.tg_accent, true);
        restore.setText(R.string.premium_restore);
        restore.setPadding(0, Math.round(12 * d), 0, 0);
        restore.setOnClickListener(new ClickDispatcher(this, (byte) 21));
        root.addView(restore);

        // The radio images are child 0 of each row, the slot planRow puts them in; the casts
        // depend on that order.
        PremiumPlanUpdater updater = new PremiumPlanUpdater(this, selected, monthly, lifetime,
                (ImageView) monthly.getChildAt(0), (ImageView) lifetime.getChildAt(0), subscribe,
                price, fine, price, false);
        monthly.setOnClickListener(v -> {
            selected[0] = true;
            updater.run();
        });
        lifetime.setOnClickListener(v -> {
            selected[0] = false;
            updater.run();
        });
        // The selection picks both the request type and the product: monthly gives "subs" and
        // "pro_monthly", lifetime gives "inapp" and "pro_lifetime".
        subscribe.setOnClickListener(v -> request(selected[0] ? "subs" : "inapp",
                selected[0] ? "pro_monthly" : "pro_lifetime"));
        // Run once before showing, so the rows and button reflect the default monthly choice from
        // the start.
        updater.run();

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // A transparent window background lets the rounded corners of root show instead of the
        // dialog's own frame.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Lays out radio, label and price in one row; the label's weight of 1 takes the width left
     * over, pushing the price to the end.
     */
    private LinearLayout planRow(int labelRes, String price, float d) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * d);
        row.setPadding(pad, pad, pad, pad);
        ImageView radio = new ImageView(context);
        row.addView(radio, new LinearLayout.LayoutParams(Math.round(22 * d), Math.round(22 * d)));
        TextView label = BarFactory.textView(context, 16, R.color.tg_text_primary, true);
        label.setText(labelRes);
        label.setPadding(Math.round(10 * d), 0, 0, 0);
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1));
        TextView cost = BarFactory.textView(context, 15, R.color.tg_text_secondary, false);
        cost.setText(price);
        row.addView(cost);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = Math.round(6 * d);
        row.setLayoutParams(lp);
        return row;
    }

    /**
     * A store request: "restore_purchase" restores an earlier purchase; "subs" and "inapp" buy the
     * product. Without the billing service only a recorded purchase can be restored.
     */
    public final void request(String type, String productId) {
        Analytics2.log("premium_request_" + type);
        if ("restore_purchase".equals(type)) {
            // Only the flag recorded on this device decides the outcome; nothing is asked of a
            // store.
            boolean owned = AppPrefs.isAdRemoved(activity);
            Toast.makeText(context, owned ? R.string.premium_restored : R.string.premium_nothing_to_restore,
                    Toast.LENGTH_SHORT).show();
            // The picker stays open when nothing was found, so the user can still choose a plan.
            if (owned && dialog != null) dialog.dismiss();
            return;
        }
        // Every type other than "restore_purchase", including "subs" and "inapp", ends here with
        // no purchase made.
        Toast.makeText(context, R.string.premium_unavailable, Toast.LENGTH_LONG).show();
    }
}
