package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Runs a little after a USB device came (kind 0) or went (kind 1): the file explorer's drive
 * list is shown anew, as the storage volumes changed.
 */
public final class UsbDeviceTask implements Runnable {
    public final SystemEventReceiver receiver;
    public final byte kind;

    public UsbDeviceTask(SystemEventReceiver receiver, byte kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public void run() {
        MainActivity activity = receiver.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FileListFragment explorer = activity.firstExplorer;
        if (explorer != null) {
            explorer.updateDrives();
        }
    }
}
