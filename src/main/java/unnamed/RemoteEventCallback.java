package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** The ads service's remote listener of a shown ad. */
public interface RemoteEventCallback {
    void onShown(Bundle args) throws RemoteException;

    void onDismissed(Bundle args) throws RemoteException;

    void onError(Bundle args) throws RemoteException;
}
