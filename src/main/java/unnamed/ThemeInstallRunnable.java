/*
 * Turns the stored name and number into a contact item and adds it on a new background thread
 * through ActionRunnable kind 10, so run returns at once.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.Attributes;

/** Puts a picked contact on the desktop once the main screen is ready (kind 15). */
public final class ThemeInstallRunnable implements Runnable {
    public final MainActivity activity;
    public final String name;
    public final String number;
    public final byte kind;

    public ThemeInstallRunnable(MainActivity activity, String name, String number, byte kind) {
        this.activity = activity;
        this.name = name;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public void run() {
        Attributes contact = new Attributes(name, "ContactIcon", number, "");
        // A fresh thread is started on each run, and nothing here waits for it or sees its result.
        new Thread(new ActionRunnable(activity, contact, (byte) 10)).start();
    }
}
