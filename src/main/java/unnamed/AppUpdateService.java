package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** The Play app update service: asks for the app's update info, and completes an update. */
public interface AppUpdateService {
    void requestUpdateInfo(String packageName, Bundle extras, UpdateInfoCallback callback) throws RemoteException;

    void completeUpdate(String packageName, Bundle extras, CompleteUpdateCallback callback) throws RemoteException;
}
