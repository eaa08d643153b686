package unnamed;

import android.net.ConnectivityManager;

/** The connected-network constraint from API 28, followed through network requests. */
public final class NetworkRequestController extends BaseConstraintController {
    public final ConnectivityManager connectivityManager;

    public NetworkRequestController(ConnectivityManager connectivityManager) {
        super(connectivityManager);
        this.connectivityManager = connectivityManager;
    }
}
