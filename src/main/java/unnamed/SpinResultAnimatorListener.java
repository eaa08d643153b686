/*
 * Handles the end of the spin-wheel animation for the segment chosen at construction. It clears
 * the dialog's spinning flag, stops if the dialog is gone or its activity is closing, and shows
 * both icons. It then turns the winning segment label into a saved discount and a toast on the
 * MainActivity held in the dialog's listener pair. Finally it starts the spin cooldown and
 * disables the wheel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Animation listener for spin results
 */
public final class SpinResultAnimatorListener extends AnimatorListenerAdapter {
    public final SpinDialog dialog;
    public final int segmentIndex;
    
    public SpinResultAnimatorListener(SpinDialog dialog, int segmentIndex) {
        this.dialog = dialog;
        this.segmentIndex = segmentIndex;
    }
    
    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is cleared before any check, so it resets even when the UI update below is
        // skipped.
        this.dialog.spinning = false;
        if (this.dialog.binding != null && this.dialog.isShowing()) {
            // Check if context is still valid before posting UI updates
            // Activity may be finishing/destroyed while spin animation is running
            Context context = this.dialog.getContext();
            Activity activity = null;
            // Walks the ContextWrapper chain to the first Activity. If none is found, activity
            // stays null and the update goes ahead.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            
            if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
                return;
            }

            this.dialog.binding.primaryIcon.setVisibility(View.VISIBLE);
            this.dialog.binding.secondaryIcon.setVisibility(View.VISIBLE);
            
            if (this.dialog.listener != null) {
                String winningSegment = this.dialog.segments[this.segmentIndex];
                // The listener pair holds the dialog first and the MainActivity second. That
                // activity, not the one found above, receives the toast and the cooldown.
                Pair3 holder = this.dialog.listener;
                SpinDialog spinDialog = (SpinDialog) holder.first;
                MainActivity activity1 = (MainActivity) holder.second;
                if (winningSegment.equalsIgnoreCase("Try Again")) {
                    ToastMaker.ofResource(activity1.activityContext, R.string.better_luck_next_time, Toast.LENGTH_LONG).show();
                    AppPrefs.saveDiscount(activity1.activityContext, 0);
                } else {
                    int discountCoins = -1;
                    try {
                        // For a label like "15% off", stripping "% off" and trimming leaves "15",
                        // which is saved as a discount of 15. A label that doesn't parse leaves
                        // discountCoins at -1 and saves nothing.
                        discountCoins = Integer.parseInt(winningSegment.replace("% off", "").trim());
                        AppPrefs.saveDiscount(activity1.activityContext, discountCoins);
                    } catch (NumberFormatException e) {
                        Logger3.d("MainActivity", e);
                    }
                    
                    // A value of -1 selects the generic congratulations text, with its "%1$d
                    // coins" placeholder replaced by the raw segment label.
                    String message = discountCoins >= 0
                            ? activity1.getString(R.string.spin_wheel_won_discount, discountCoins) 
                            : activity1.getString(R.string.congratulations_you_won).replace("%1$d coins", winningSegment);
                    
                    ToastMaker.ofText(activity1.activityContext, message, Toast.LENGTH_LONG).show();
                }
                
                // This is reached for both the "Try Again" and the winning branches, so every
                // finished spin with a listener starts the cooldown.
                activity1.spinCooldown = activity1.computeSpinCooldown();

                activity1.spinUsed = true;
                activity1.lastSpinTime = System.currentTimeMillis();
                spinDialog.setSpinEnabled(false);
                spinDialog.setMessage(activity1.getString(R.string.next_spin_in, new Object[]{MainActivity.formatSpinCooldown(activity1, activity1.spinCooldown)}));
                spinDialog.setCountdownVisible(true);
            }
        }
    }
}
