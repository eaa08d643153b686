package unnamed;

import java.net.InetSocketAddress;

/** A server found for a host: its host name and socket address. */
public final class ServerEntry {

    public final String host;
    public final InetSocketAddress address;

    public ServerEntry(String host, InetSocketAddress address) {
        this.host = host;
        this.address = address;
    }
}
