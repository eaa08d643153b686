package unnamed;

import android.net.nsd.NsdServiceInfo;

/**
 * A game found on the local network: its service name (unique per host, used to match updates),
 * the host's display name, the protocol version it announces and the resolved service.
 */
public final class LanPeer {
    public final String name;
    public final String hostName;
    public final int version;
    public final NsdServiceInfo info;

    public LanPeer(String name, String hostName, int version, NsdServiceInfo info) {
        this.name = name;
        this.hostName = hostName;
        this.version = version;
        this.info = info;
    }
}
