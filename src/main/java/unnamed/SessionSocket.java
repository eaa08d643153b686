package unnamed;

import java.net.SocketAddress;

/**
 * One network connection of a server: its two ends, when it was opened, the values kept for its
 * lifetime (attributes), and writing to it.
 */
public interface SessionSocket {

    Object getAttribute(String key);

    /**
     * A null value removes the key.
     */
    Object setAttribute(String key, Object value);

    boolean containsAttribute(String key);

    long getCreationTime();

    SocketAddress getLocalAddress();

    SocketAddress getRemoteAddress();

    Object getService();

    void write(Object message);

    void closeNow();
}
