package unnamed;

import java.net.SocketAddress;

/**
 * One client's FTP session over its connection (ioSession). Session values, the logged-in user
 * among them, are attributes of the connection.
 */
public final class FtpSession {
    public static final String USER = "org.apache.ftpserver.user";

    public final SessionSocket ioSession;
    public FileSystemAdaptor2 fileSystemView;
    public DataConnectionConfig dataConnection;
    public final Listener listener;

    public FtpSession(SessionSocket ioSession, Listener listener, DataConnectionConfig dataConnection) {
        this.ioSession = ioSession;
        this.listener = listener;
        this.dataConnection = dataConnection;
    }

    public final FtpUser getUser() {
        return (FtpUser) ioSession.getAttribute(USER);
    }

    public final SocketAddress getRemoteAddress() {
        return ioSession.getRemoteAddress();
    }

    public final FileSystemAdaptor2 getFileSystemView() {
        return fileSystemView;
    }

    public final DataConnectionConfig getDataConnection() {
        return dataConnection;
    }

    public final Listener getListener() {
        return listener;
    }

    public final void setAttribute(String key, Object value) {
        ioSession.setAttribute(key, value);
    }

    /**
     * Forgets what one command left for the next: a pending rename and a restart offset.
     */
    public final void resetState() {
        ioSession.setAttribute("org.apache.ftpserver.rename-from", null);
        ioSession.setAttribute("org.apache.ftpserver.file-offset", null);
    }

    /**
     * Logs the user out and drops the session's files, as REIN asks.
     */
    public final void reinitialize() {
        ioSession.setAttribute(USER, null);
        fileSystemView = null;
        resetState();
    }

    public final void write(Object reply) {
        ioSession.write(reply);
    }

    /** The server endpoint the session came in on. sslConfiguration is null without TLS. */
    public static final class Listener {
        public final Object sslConfiguration;

        public Listener(Object sslConfiguration) {
            this.sslConfiguration = sslConfiguration;
        }
    }
}
