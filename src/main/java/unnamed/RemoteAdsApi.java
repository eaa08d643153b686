package unnamed;

import android.os.RemoteException;

/** The ads service's remote interface: the context it wraps, and the view it draws in. */
public interface RemoteAdsApi {
    Object getWrappedContext() throws RemoteException;

    void setWrappedView(Object view) throws RemoteException;
}
