package unnamed;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

/** A service's client hears of its request's file, with or without the request, or of an error. */
public interface ClientCallback {
    void onResult(ParcelFileDescriptor descriptor) throws RemoteException;

    void onResultWithRequest(ParcelFileDescriptor descriptor, ServiceRequest request) throws RemoteException;

    void onError(ErrorParcel error) throws RemoteException;
}
