package unnamed;

import android.os.RemoteException;

/** Stand-in: the ads SDK's maker of bidding adapters by name. Ads are not rebuilt. */
public interface IRtbAdapterCreator {
    RtbAdapter createAdapter(String name) throws RemoteException;
}
