/*
 * Passes the outcome of a network service registration back to an OperationTask. Only a failed
 * registration does anything: it clears the task's listener reference and sets the task's state to
 * 2. The success and unregistration callbacks are empty.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

public final class RegistrationListener implements NsdManager.RegistrationListener {

    public final OperationTask task;

    public RegistrationListener(OperationTask operationTask) {
        this.task = operationTask;
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onRegistrationFailed(NsdServiceInfo nsdServiceInfo, int i) {
        OperationTask operationTask = this.task;
        // The reference is cleared before the state changes, so the task no longer holds this
        // listener when setState runs.
        operationTask.registrationListener = null;
        operationTask.setState(2);
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceRegistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onServiceUnregistered(NsdServiceInfo nsdServiceInfo) {
    }

    @Override // android.net.nsd.NsdManager.RegistrationListener
    public final void onUnregistrationFailed(NsdServiceInfo nsdServiceInfo, int i) {
    }
}
