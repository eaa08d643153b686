package unnamed;

import android.os.RemoteException;

/** The ad client's callback across the ad service's binder. */
public interface RemoteAdCallback {
    void notifyLoaded() throws RemoteException;

    void notifyFailure(Object details) throws RemoteException;
}
