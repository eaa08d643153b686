package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

/**
 * Finds games on the local network by network service discovery. Services found wait in
 * {@code discovered} and are resolved one at a time; each resolved service is handed, on the main
 * thread, to the holder's group of found games. {@code listener} is set while someone listens.
 * Joining a game ends the discovery ({@code registration}) and connects to it: the connected
 * socket goes to the listening game's session, and a failed join is shown to the listening game.
 */
public final class LanScanner {

    public final NsdManager nsdManager;
    public final String serviceType;
    public final ArrayList<NsdServiceInfo> discovered = new ArrayList<>();
    public NsdManager.DiscoveryListener registration;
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
        if (resolving || stopped || discovered.isEmpty() || nsdManager == null) {
            return;
        }
        resolving = true;
        NsdServiceInfo next = discovered.remove(0);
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

    /** Called on the joining thread with the connected socket. */
    public final void onConnected(Socket connected) {
        mainHandler.post(() -> {
            OperationTask task = listener instanceof GameHelper ? ((GameHelper) listener).activeTask : null;
            if (stopped || task == null) {
                close(connected);
                return;
            }
            // the search is over
            new NsdCleanupRunnable(task, (byte) 3).run();
            task.link(connected);
        });
    }

    /** Called on the joining thread when the game could not be reached. */
    public final void onConnectFailed() {
        mainHandler.post(() -> {
            if (listener instanceof GameHelper) {
                GameMenuPanel panel = ((GameHelper) listener).menuPanel;
                if (panel != null) {
                    panel.showErrorDialog(panel.getContext().getString(
                            com.al.mansi.studio.winx2.launcher.two.R.string.lan_error_title));
                }
            }
        });
    }

    public static void close(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
