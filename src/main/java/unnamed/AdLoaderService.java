package unnamed;

import android.os.RemoteException;

/** The ads SDK's remote ad loader: the listener of its loads, and a load's failure. */
public interface AdLoaderService {
    void setListener(Object listener) throws RemoteException;

    void onAdFailed(Object errorParcel) throws RemoteException;
}
