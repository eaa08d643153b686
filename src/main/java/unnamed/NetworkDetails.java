/*
 * Reads the active network's capabilities from the connectivity service into three flags, once at
 * construction and again on each refresh call.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The device's connection as last read: whether it is online, and over Wi-Fi or mobile data.
 */
public class NetworkDetails {
    public final ConnectivityManager manager;
    public boolean connected;
    public boolean wifi;
    public boolean cellular;

    public NetworkDetails(Context context) {
        this.manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        refresh();
    }

    public void refresh() {
        Network network = manager != null ? manager.getActiveNetwork() : null;
        // Each step falls back to null, so a missing service, no active network or unknown
        // capabilities leave all three flags false.
        NetworkCapabilities caps = network != null ? manager.getNetworkCapabilities(network) : null;
        connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        wifi = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        cellular = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
