package unnamed;

import android.os.RemoteException;

/** The app's listener for clicks on a custom template ad's assets, reached through the ad service. */
public interface CustomClickTarget {
    void performClick(Track ad, String assetName) throws RemoteException;
}
