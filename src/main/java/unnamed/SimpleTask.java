package unnamed;

import android.bluetooth.BluetoothAdapter;

import java.util.concurrent.Callable;

/**
 * A small background job chosen by kind. Made without a kind, it reads whether Bluetooth is on
 * (false without an adapter or the permission); kinds 21 and 22 are the widget jobs run when the
 * first widget is added and when widgets are deleted.
 */
public final class SimpleTask implements Callable<Boolean> {
    public final byte kind;

    public SimpleTask() {
        this.kind = 0;
    }

    public SimpleTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public Boolean call() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
