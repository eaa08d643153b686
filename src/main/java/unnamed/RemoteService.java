package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * A remote ad service reached through a binder proxy. Ads are not rebuilt here: no ad service
 * runs, so a fetch finds nothing and a content callback is never called.
 */
public interface RemoteService {
    Parcel obtainData();

    Parcel transact(Parcel data, int code);

    /** Sends the service's one request that carries no data. */
    default void call() {
    }

    default Object fetch() {
        return null;
    }

    default RemoteResult fetchResult() throws RemoteException {
        return null;
    }

    default void setContentCallback(RemoteCallbackWrapper callback) throws RemoteException {
    }
}
