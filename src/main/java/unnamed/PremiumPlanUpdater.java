/*
 * Redraws a two-plan purchase picker from a shared one-element flag. Each run reads selected[0]
 * and sets both plan backgrounds, both radio icons, the button label and the fine print from it.
 * The array is shared with whoever changes it, so a run after a change shows the new choice, while
 * the views, prices and offer flag stay fixed from construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class PremiumPlanUpdater implements Runnable {
    public final PurchaseManager host;
    public final boolean[] selected;
    public final View monthlyPlan;
    public final View lifetimePlan;
    public final ImageView monthlyRadio;
    public final ImageView lifetimeRadio;
    public final Button subscribeButton;
    public final String monthlyPrice;
    public final TextView fineText;
    public final String lifetimePrice;
    public final boolean hasLifetimeOffer;

    public PremiumPlanUpdater(PurchaseManager host, boolean[] selected, View monthlyPlan, View lifetimePlan,
                       ImageView monthlyRadio, ImageView lifetimeRadio, Button subscribeButton,
                       String monthlyPrice, TextView fineText, String lifetimePrice, boolean hasLifetimeOffer) {
        this.host = host;
        this.selected = selected;
        this.monthlyPlan = monthlyPlan;
        this.lifetimePlan = lifetimePlan;
        this.monthlyRadio = monthlyRadio;
        this.lifetimeRadio = lifetimeRadio;
        this.subscribeButton = subscribeButton;
        this.monthlyPrice = monthlyPrice;
        this.fineText = fineText;
        this.lifetimePrice = lifetimePrice;
        this.hasLifetimeOffer = hasLifetimeOffer;
    }

    @Override
    public final void run() {
        // Only index 0 is read; an empty array would throw here.
        boolean isMonthly = this.selected[0];

        int fineRes;
        // The two plans always get opposite drawables: with selected[0] true, the lifetime view
        // gets the selected background and the on radio, and the monthly view gets the normal
        // ones; with false it is the reverse.
        this.monthlyPlan.setBackgroundResource(isMonthly ? R.drawable.premium_plan_normal : R.drawable.premium_plan_selected);
        this.lifetimePlan.setBackgroundResource(isMonthly ? R.drawable.premium_plan_selected : R.drawable.premium_plan_normal);
        this.monthlyRadio.setImageResource(isMonthly ? R.drawable.premium_radio_off : R.drawable.premium_radio_on);
        this.lifetimeRadio.setImageResource(isMonthly ? R.drawable.premium_radio_on : R.drawable.premium_radio_off);
        Context context = this.host.context;
        TextView button;
        if (isMonthly) {
            button = this.subscribeButton;
            // The price string is inserted into the label as given, with no formatting done here.
            button.setText(context.getString(R.string.premium_subscribe_for, new Object[]{this.monthlyPrice}));
            this.fineText.setText(R.string.premium_fine_monthly);
        } else {
            button = this.subscribeButton;
            button.setText((CharSequence) context.getString(R.string.premium_pay_once, new Object[]{this.lifetimePrice}));
            TextView fine = this.fineText;
            // Only the lifetime branch varies its fine print, choosing the offer text when
            // hasLifetimeOffer is true.
            if (this.hasLifetimeOffer) {
                fineRes = R.string.premium_fine_lifetime_offer;
            } else {
                fineRes = R.string.premium_fine_lifetime;
            }

            fine.setText(fineRes);
        }

    }
}
