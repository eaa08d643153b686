/*
 * Runs one of several cleanup or signalling steps on a shared OperationTask, chosen by kind:
 * setting its state to 1, a full teardown of its service registration, discovery listener, known
 * services and multicast lock, dropping only the registration or only the lock, or writing "P" to
 * its writer.
 */
package unnamed;

import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;

import java.io.PrintWriter;

public final class NsdCleanupRunnable implements Runnable {
    public final byte kind;
    public final OperationTask service;

    public NsdCleanupRunnable(final OperationTask localhost, byte tokenThing) {
        super();
        kind = tokenThing;
        this.service = localhost;
    }

    @Override
    public final void run() {
        byte b = kind;
        OperationTask goDaddy = this.service;
        switch (b) {
            case 0: {
                goDaddy.updateState(1);
                return;
            }
            case 1: {
                final NsdManager connector = goDaddy.nsdManager;
                final RegistrationListener systemAppRegistration = goDaddy.registrationListener;
                // Each field is read and nulled before the old value is acted on, so a repeated
                // run sees null and skips that step.
                goDaddy.registrationListener = null;
                if (systemAppRegistration != null) {
                    // Failures from the NSD call are swallowed, so discovery and the lock are
                    // still dealt with afterwards.
                    try {
                        connector.unregisterService(systemAppRegistration);
                    } catch (RuntimeException ignored) {
                    }
                }
                final ServiceDiscoveryListener discoveryListener = goDaddy.discoveryListener;
                goDaddy.discoveryListener = null;
                // The services collection is emptied before discovery is stopped, whether or not a
                // discovery listener was set.
                goDaddy.services.clear();
                if (discoveryListener != null) {
                    try {
                        connector.stopServiceDiscovery(discoveryListener);
                    }
                    catch (RuntimeException r) {}
                }
                final WifiManager.MulticastLock multicastHax60 = goDaddy.multicastLock;
                // The field is nulled even when the lock is not held, so an unheld lock is dropped
                // without a release.
                goDaddy.multicastLock = null;
                if (multicastHax60 == null || !multicastHax60.isHeld()) {
                    return;
                }
                multicastHax60.release();
                return;
            }
            case 2: {
                final RegistrationListener myApp270 = goDaddy.registrationListener;
                goDaddy.registrationListener = null;
                if (myApp270 != null) {
                    try {
                        goDaddy.nsdManager.unregisterService(myApp270);
                    }
                    catch (RuntimeException r2) {}
                }
                return;
            }
            case 3: {
                final WifiManager.MulticastLock multicastHaxPlus00 = goDaddy.multicastLock;
                goDaddy.multicastLock = null;
                if (multicastHaxPlus00 == null || !multicastHaxPlus00.isHeld()) {
                    return;
                }
                multicastHaxPlus00.release();
                return;
            }
            default: {
                final PrintWriter out = goDaddy.writer;
                // Prints only while a writer exists and closed is false; any kind other than 0 to
                // 3, negative bytes included, ends here.
                if (out != null && !goDaddy.closed) {
                    out.println("P");
                }
            }
        }
    }
}
