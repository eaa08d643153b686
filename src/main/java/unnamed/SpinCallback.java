/*
 * Handles the reply to a spin request made for one SpinDialog with an action of "check" or
 * "claim", updating spin fields on MainActivity and the dialog's message, clickability and
 * visibility. Both callbacks act only while the activity's c1 still refers to this same dialog
 * instance and the dialog is not closed. A successful reply records the current time and the
 * reply's countdown; a failed request, a reply with success false, or an exception while parsing
 * resets X0 to 0 and shows a countdown built from p1() instead.
 */
package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import org.json.JSONObject;

public final class SpinCallback implements ErrorCallback2, CategorySelectListener {
    public final MainActivity activity;
    public final SpinDialog spinState;
    public final String action;

    public SpinCallback(MainActivity mainActivity, SpinDialog spinDialog, String str) {
        this.activity = mainActivity;
        this.spinState = spinDialog;
        this.action = str;
    }

    @Override
    public void onError(RequestException requestException) {
        MainActivity mainActivity = this.activity;
        SpinDialog spinDialog = this.spinState;
        // An identity check, so a reply for a dialog that is no longer the one in c1 is dropped.
        if (spinDialog == mainActivity.c1) {
            mainActivity.X0 = 0;
            if (!spinDialog.closed) {
                if ("claim".equals(this.action)) {
                    ToastMaker.makeText(mainActivity.L1, R.string.failed_to_get_reward_info, 0).show();
                }
                int seconds = mainActivity.p1();
                spinDialog.setClickable(false);
                spinDialog.setMessage(mainActivity.getString(R.string.next_spin_in, new Object[]{MainActivity.e1(mainActivity, seconds)}));
                if (!spinDialog.shown) {
                    spinDialog.setVisible(true);
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        MainActivity mainActivity = this.activity;
        SpinDialog spinDialog = this.spinState;
        if (spinDialog == mainActivity.c1) {
            try {
                if (spinDialog.closed) {
                    return;
                }
                if (jSONObject.getBoolean("success")) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                    jSONObject2.getBoolean("can_spin");
                    boolean z = jSONObject2.getBoolean("has_spun_today");
                    // seconds_until_next defaults to 0 when absent, while success, data, can_spin
                    // and has_spun_today throw JSONException if missing, which lands in the catch
                    // below.
                    int optInt = jSONObject2.optInt("seconds_until_next", 0);
                    mainActivity.X0 = System.currentTimeMillis();
                    // Y0 is true for any claim, and otherwise copies has_spun_today.
                    mainActivity.Y0 = "claim".equals(this.action) || z;
                    mainActivity.Z0 = optInt;
                    // a1 and b1 are stamped only for a claim, or for a check whose reply has
                    // has_spun_today true.
                    if ("claim".equals(this.action) || ("check".equals(this.action) && z)) {
                        mainActivity.a1 = System.currentTimeMillis();
                        mainActivity.b1 = optInt;
                    }
                    if ("check".equals(this.action)) {
                        // For "check", Y0 equals has_spun_today, so this is one test;
                        // has_spun_today false makes the dialog clickable with one_spin_left and
                        // calls setVisible(false), while true with seconds_until_next 3600 falls
                        // through to a locked countdown built from 3600.
                        if (!mainActivity.Y0) {
                            if (!z) {
                                spinDialog.setClickable(true);
                                spinDialog.setMessage(mainActivity.getString(R.string.one_spin_left));
                                spinDialog.setVisible(false);
                                return;
                            }
                        }
                        spinDialog.setClickable(false);
                        spinDialog.setMessage(mainActivity.getString(R.string.next_spin_in, MainActivity.e1(mainActivity, optInt)));
                        if (!spinDialog.shown) {
                            spinDialog.setVisible(true);
                        }
                        return;
                    }
                    // A claim always locks the dialog on the countdown from seconds_until_next;
                    // any other action stops after recording the fields above.
                    if ("claim".equals(this.action)) {
                        spinDialog.setClickable(false);
                        spinDialog.setMessage(mainActivity.getString(R.string.next_spin_in, MainActivity.e1(mainActivity, optInt)));
                        if (!spinDialog.shown) {
                            spinDialog.setVisible(true);
                        }
                    }
                    return;
                }
                // success false follows the same path as onError, including the toast shown only
                // for a claim.
                mainActivity.X0 = 0;
                if ("claim".equals(this.action)) {
                    ToastMaker.makeText(mainActivity.L1, R.string.failed_to_get_reward_info, 0).show();
                }
                int seconds = mainActivity.p1();
                spinDialog.setClickable(false);
                spinDialog.setMessage(mainActivity.getString(R.string.next_spin_in, new Object[]{MainActivity.e1(mainActivity, seconds)}));
                if (!spinDialog.shown) {
                    spinDialog.setVisible(true);
                }
            } catch (Exception e) {
                // Parse failures get the same locked countdown from p1(), but with no toast even
                // for a claim.
                mainActivity.X0 = 0;
                Logger3.logDebug("MainActivity", e);
                int seconds = mainActivity.p1();
                spinDialog.setClickable(false);
                spinDialog.setMessage(mainActivity.getString(R.string.next_spin_in, new Object[]{MainActivity.e1(mainActivity, seconds)}));
                if (!spinDialog.shown) {
                    spinDialog.setVisible(true);
                }
            }
        }
    }
}
