/*
 * Wraps the result of one of two background operations in a Runnable so it can be posted and
 * handled later. The constructor used decides which branch run() takes. The MainActivity
 * constructor sets kind 0: run() reports how many widget icons moved and then calls a completion
 * callback. The Transformer2 constructor sets kind 1: run() reports whether a ringtone item was
 * applied and, on success, records it. The generic target, payload, amount and position fields
 * mean different things per kind, so read them together with kind.
 */
package unnamed;

import android.app.Activity;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.RingtoneItem;

public final class ActionRunnable2 implements Runnable {

    // 0 = widget icons moved in MainActivity, 1 = ringtone apply result
    public final byte kind;
    /**
     * Holds the MainActivity for kind 0 or the Transformer2 for kind 1; run() casts it by kind, so
     * a mismatched pair fails with a ClassCastException.
     */
    public final Object target;
    /**
     * Holds the completion Runnable for kind 0 or the RingtoneItem for kind 1.
     */
    public final Object payload;
    public final boolean success;
    /**
     * For kind 0 this is the number of moved icons; for kind 1 it is a tone type, where 2 and 4
     * select the notification and alarm messages and any other value selects the ringtone message.
     */
    public final int amount;
    /**
     * A zero-based target index for kind 0, or the item's list position for kind 1.
     */
    public final int position;

    public ActionRunnable2(Transformer2 transformer2, boolean z, int i, RingtoneItem ringtoneItem, int i2) {
        this.kind = (byte) 1;
        this.target = transformer2;
        this.success = z;
        this.amount = i;
        this.payload = ringtoneItem;
        this.position = i2;
    }

    public ActionRunnable2(MainActivity mainActivity, boolean z, int i, int i2, Runnable runnable) {
        this.kind = (byte) 0;
        this.target = mainActivity;
        this.success = z;
        this.amount = i;
        this.position = i2;
        this.payload = runnable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final MainActivity activity0 = (MainActivity) this.target;
                final boolean b = this.success;
                final int moved = this.amount;
                final Runnable onComplete = (Runnable) this.payload;
                final int targetIndex = this.position;
                // The toast shows only for a successful move of at least one icon. The index is
                // passed one-based: 3 moved icons with targetIndex 2 give the format arguments 3
                // and 3.
                if (b && moved > 0) {
                    ToastMaker.makeToast(activity0.appContext, activity0.getResources().getQuantityString(R.plurals.widget_moved_icons, moved, new Object[] { moved, targetIndex + 1 }), 1).show();
                }
                // Runs whether or not the toast appeared, so the caller's continuation does not
                // depend on success.
                onComplete.run();
                break;
            default:
                final Transformer2 transformer = (Transformer2) this.target;
                final boolean b2 = this.success;
                final int type = this.amount;
                final RingtoneItem item = (RingtoneItem) this.payload;
                final int itemPosition = this.position;
                // Called before the activity check, so it happens even when the activity is
                // finishing and no message is shown.
                transformer.release();
                Activity activity = transformer.activity;
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    int n;
                    if (b2) {
                        if (type == 2) {
                            n = R.string.notification_tone_applied;
                        }
                        else if (type == 4) {
                            n = R.string.alarm_tone_applied;
                        }
                        else {
                            n = R.string.ringtone_applied;
                        }
                        ToastMaker.makeToastWithResId(activity, n, 0).show();
                        PremiumChecker.markApplied(activity, "Ringtone", item.id);
                        LauncherUtil.saveAppliedItem(activity, "Ringtone", item);
                        transformer.commit();
                        try {
                            // The count is kept as a string, so "41" becomes "42". A non-numeric
                            // count throws before selectIndex, which skips both the increment and
                            // the reselection while the steps after the try still run.
                            item.downloadCount = String.valueOf(Long.parseLong(item.downloadCount) + 1L);
                            transformer.selectIndex(itemPosition);
                        }
                        catch (NumberFormatException ex) {}
                        new Thread(new DelayedTask4(item, (byte) 2)).start();
                        if (transformer.listener != null) {
                            transformer.listener.updateCachedItem(item);
                        }
                    }
                    else {
                        int n2;
                        if (type == 2) {
                            n2 = R.string.notification_tone_apply_failed;
                        }
                        else if (type == 4) {
                            n2 = R.string.alarm_tone_apply_failed;
                        }
                        else {
                            n2 = R.string.ringtone_apply_failed;
                        }
                        ToastMaker.makeToastWithResId(activity, n2, 0).show();
                    }
                    break;
                }
                break;
        }
    }
}
