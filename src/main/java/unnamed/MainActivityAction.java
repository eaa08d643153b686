package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Main-screen work started after set-up: kind 7 checks for news, kind 8 refreshes the premium
 * state, kind 3 shows the pending dialog.
 */
public final class MainActivityAction implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public MainActivityAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                activity.checkNewsUpdates();
                break;
            case 8:
                activity.refreshPremium();
                break;
            default:
                activity.showDialog(Boolean.TRUE);
                break;
        }
    }
}
