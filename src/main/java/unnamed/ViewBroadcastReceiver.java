package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a broadcast to the view that registered it. Kind 2: battery changes go to the battery
 * tool, which shows the new state.
 */
public final class ViewBroadcastReceiver extends BroadcastReceiver {

    public final Object view;
    public final byte kind;

    public ViewBroadcastReceiver(Object view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ((BatteryStatusView) view).updateFromIntent(intent);
    }
}
