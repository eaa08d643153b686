package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Finds games on the local network by network service discovery. Services found wait in
 * {@code services} and are resolved one at a time; each resolved service is handed, on the main
 * thread, to the holder's group of found games. {@code listener} is set while someone listens.
 */
public final class LanScanner {

    public final NsdManager nsdManager;
    public final String serviceType;
    public final ArrayList<NsdServiceInfo> services = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean resolving;
    public boolean stopped;
    public Object listener;

    public LanScanner(Context context, String serviceType) {
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.serviceType = serviceType;
    }

    /** Resolves the next waiting service, unless one is being resolved or the scan stopped. */
    public final void dispatch(TaggedHolder taggedHolder) {
        if (resolving || stopped || services.isEmpty() || nsdManager == null) {
            return;
        }
        resolving = true;
        NsdServiceInfo next = services.remove(0);
        ControllerHolder holder = new ControllerHolder(this, (byte) 0);
        holder.controller = this;
        try {
            nsdManager.resolveService(next, new NsdManager.ResolveListener() {
                @Override
                public void onServiceResolved(NsdServiceInfo info) {
                    mainHandler.post(new TaskRunnable(holder, taggedHolder, info, (byte) 5));
                }

                @Override
                public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                    mainHandler.post(() -> {
                        resolving = false;
                        dispatch(taggedHolder);
                    });
                }
            });
        } catch (RuntimeException e) {
            resolving = false;
        }
    }
}
