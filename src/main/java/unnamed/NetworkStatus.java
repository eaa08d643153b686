package unnamed;

import android.content.Intent;

/**
 * Keeps the network details current: each connectivity broadcast reads them again.
 */
public class NetworkStatus {
    public NetworkDetails networkDetails;

    public void update(Intent intent) {
        networkDetails.refresh();
    }
}
