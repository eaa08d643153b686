/*
 * Tracks whether the device is in use from system broadcasts and reports it under the "up" key of
 * signal maps. onReceive sets the flag on USER_PRESENT and clears it on SCREEN_OFF. Every other
 * action leaves it alone, so after the screen turns on it stays false until unlock. The three map
 * methods read the flag under the same lock the receiver writes under, and zza submits a c6a task
 * to the supplied executor.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class ScreenStateReceiver extends BroadcastReceiver implements RequestSignal, AsyncSignalSource {

    /**
     * Starts true, so signals gathered before any broadcast report the device as up.
     */
    public boolean screenInteractive = true;
    public final ExecutorService executor;
    public final Context context;

    public ScreenStateReceiver(Context context, ExecutorService executorService) {
        this.context = context;
        this.executor = executorService;
    }

    @Override
    public final void a(HashMap hashMap) {
        boolean z;
        synchronized (this) {
            z = this.screenInteractive;
        }
        hashMap.put("up", Boolean.valueOf(z));
    }

    @Override
    public final void b(HashMap hashMap) {
        boolean z;
        synchronized (this) {
            z = this.screenInteractive;
        }
        hashMap.put("up", Boolean.valueOf(z));
    }

    @Override
    public final void c(HashMap hashMap, Context context, View view) {
        boolean z;
        synchronized (this) {
            z = this.screenInteractive;
        }
        hashMap.put("up", Boolean.valueOf(z));
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            synchronized (this) {
                this.screenInteractive = true;
            }
        } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            synchronized (this) {
                this.screenInteractive = false;
            }
        }
    }

    @Override
    public final AdsListenableFuture zza() {
        return SignalFutures.i(new c6a(this, (byte) 13), this.executor);
    }
}
