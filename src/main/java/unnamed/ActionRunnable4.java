/*
 * Runs one of two actions on a ComponentActivity, picked by a byte code fixed at construction.
 */
package unnamed;

public final class ActionRunnable4 implements Runnable {

    public final byte action;
    public final ComponentActivity activity;



    /* Constructor */
    public ActionRunnable4(ComponentActivity activity, byte b) {
        this.action = b;
        this.activity = activity;
    }



    public final void run() {

        // Code 0 invalidates the options menu; any other code, for example 1 or -1, falls to the
        // static refreshState call.
        switch (action) {

            case 0:
                activity.invalidateOptionsMenu();
                return;

            default:
                ComponentActivity.refreshState(activity);
        }
    }
}
