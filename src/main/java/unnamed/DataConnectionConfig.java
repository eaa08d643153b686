package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * The data connection of an FTP session: whether it is secured and zipped (MODE Z), and the
 * passive socket that the client connects to for a transfer, or the client's address that PORT
 * gave. Each serves one transfer.
 */
public final class DataConnectionConfig {
    public final InetAddress address;
    public boolean secure;
    public boolean zipMode;
    public ServerSocket passiveSocket;
    public InetSocketAddress activeAddress;

    public DataConnectionConfig(InetAddress address) {
        this.address = address;
    }

    /** Opens a passive socket on a free port of the session's address; it replaces any open one. */
    public synchronized InetSocketAddress initPassiveDataConnection() throws DataConnectionException {
        closeDataConnection();
        try {
            passiveSocket = new ServerSocket(0, 1, address);
        } catch (IOException e) {
            throw new DataConnectionException("Failed to initate passive data connection: " + e.getMessage(), e);
        }
        return new InetSocketAddress(address, passiveSocket.getLocalPort());
    }

    public synchronized void closeDataConnection() {
        if (passiveSocket != null) {
            try {
                passiveSocket.close();
            } catch (IOException ignored) {
                // Closing is all that is left to do with it.
            }
            passiveSocket = null;
        }
        activeAddress = null;
    }

    /** PORT: the next transfer connects to the client at address. */
    public synchronized void initActiveDataConnection(InetSocketAddress address) {
        closeDataConnection();
        activeAddress = address;
    }

    /** The next transfer's connection: the client's on the passive socket, else one made to the PORT address. */
    public Socket openDataConnection() throws DataConnectionException {
        ServerSocket server = passiveSocket;
        InetSocketAddress active = activeAddress;
        try {
            if (server != null) {
                return server.accept();
            } else if (active != null) {
                return new Socket(active.getAddress(), active.getPort());
            }
        } catch (IOException e) {
            throw new DataConnectionException("Failed to open data connection: " + e.getMessage(), e);
        } finally {
            closeDataConnection();
        }
        throw new DataConnectionException("No data connection: PASV, EPSV or PORT comes first", null);
    }
}
