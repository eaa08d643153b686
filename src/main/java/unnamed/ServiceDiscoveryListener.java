package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Passes NSD discovery results to the task: a found service joins its list of services and a lost
 * one leaves it; when discovery can't start, the task drops this listener and goes idle.
 */
public final class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    public final OperationTask task;

    public ServiceDiscoveryListener(OperationTask task) {
        this.task = task;
    }

    @Override
    public final void onServiceFound(NsdServiceInfo serviceInfo) {
        synchronized (task.services) {
            remove(serviceInfo.getServiceName());
            task.services.add(serviceInfo);
        }
    }

    @Override
    public final void onServiceLost(NsdServiceInfo serviceInfo) {
        synchronized (task.services) {
            remove(serviceInfo.getServiceName());
        }
    }

    private void remove(String name) {
        for (int i = task.services.size() - 1; i >= 0; i--) {
            if (task.services.get(i).getServiceName().equals(name)) {
                task.services.remove(i);
            }
        }
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
        task.discoveryListener = null;
        task.setState(0);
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
