package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * Ad SDK stand-in: the loader of a mediated or full-screen ad. The ad SDK is not part of this
 * build, so nothing is loaded: load only logs, and the static load serves no ad.
 */
public class AdLoader {
    public void load() throws RemoteException {
        Log.d("AdLoader", "No ad SDK in this build; nothing to load");
    }

    public static void load(Context context, String adUnitId, AdRequestWrapper request, Object loadCallback) {
        Log.d("AdLoader", "No ad SDK in this build; no ad for " + adUnitId);
    }

    public void onResponseInfo(Object responseInfo) throws RemoteException {
    }

    public void onErrorDetails(int code, String message) throws RemoteException {
        Log.d("AdLoader", "Ad failed: " + code + " " + message);
    }

    public void onErrorCode(int code) throws RemoteException {
    }
}
