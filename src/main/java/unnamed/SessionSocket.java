package unnamed;

import com.calroro.computerlauncher2.services.FtpServerService;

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

    /** The server that the connection came to, with its open connections (sessionRegistry). */
    FtpServerService getService();

    void write(Object message);

    void closeNow();

    /** Closes the connection once what was written to it has been sent. */
    void closeOnFlush();
}
