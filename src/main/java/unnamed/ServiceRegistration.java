/*
 * A Runnable whose mode picks one of two actions on an OperationTask. Mode 0 registers the NSD
 * service unless the task is already stopped. Any other mode passes the service info to
 * handleServiceInfo.
 */
package unnamed;

import android.net.nsd.NsdServiceInfo;

public final class ServiceRegistration implements Runnable {
   public final byte mode;
   public final OperationTask owner;
   public final NsdServiceInfo serviceInfo;

   public ServiceRegistration(OperationTask owner, NsdServiceInfo serviceInfo, byte mode) {
      this.mode = mode;
      this.owner = owner;
      this.serviceInfo = serviceInfo;
   }

   @Override
   public final void run() {
      switch(this.mode) {
         case 0:
            OperationTask task = this.owner;
            NsdServiceInfo info = this.serviceInfo;
            if (task.stopped) {
               return;
            }

            RegistrationListener listener = new RegistrationListener(task);
            // The listener is stored on the task before registration starts, and it is the same
            // object handed to registerService.
            task.registrationListener = listener;

            try {
               // protocol 1 is DNS-SD
               task.nsdManager.registerService(info, 1, listener);
            } catch (RuntimeException e) {
               // If registration throws, the stored listener is cleared and state 2 is reported,
               // so the task holds no listener for a registration that never started.
               task.registrationListener = null;
               task.reportState(2);
            }

            return;
         default:
            this.owner.handleServiceInfo(this.serviceInfo);
      }
   }
}
