package unnamed;

import android.content.Context;
import android.os.RemoteException;

/** A load of an ad through the ad service: the context it is for and the service that loads it. */
public final class AdLoaderRequest {
    /** The ad service's loader. */
    public interface Service {
        void loadAd(Object request) throws RemoteException;
    }

    public final Context context;
    public final Service service;

    public AdLoaderRequest(Context context, Service service) {
        this.context = context;
        this.service = service;
    }
}
