package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Passes NSD discovery results to the task on the main thread: a found service goes to
 * handleServiceInfo, a lost one leaves the task's services and the helper's list; when discovery
 * can't start, the task drops this listener and fails.
 */
public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final OperationTask task;

    public ServiceDiscoveryListener(OperationTask task) {
        this.task = task;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        task.mainHandler.post(new ServiceRegistration(task, serviceInfo, (byte) 1));
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        String name = serviceInfo.getServiceName();
        task.mainHandler.post(() -> {
            synchronized (task.services) {
                task.services.removeIf(known -> known.getServiceName().equals(name));
            }
            GameHelper helper = (GameHelper) task.holder.second;
            LanScanner scanner = helper.discovery;
            if (scanner != null) {
                ControllerHolder scan = new ControllerHolder(scanner, (byte) 0);
                scan.controller = scanner;
                new TaskRunnable(scan, new TaggedHolder(scanner, helper, (byte) 0), name, (byte) 3).run();
            }
        });
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        task.discoveryListener = null;
        task.setState(2);
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }
}
