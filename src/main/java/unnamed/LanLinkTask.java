package unnamed;

import android.net.nsd.NsdServiceInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Kind 1: joins a LAN game. Runs on its own thread, connects to the resolved host and port of the
 * chosen peer and hands the socket to the link, or tells the link the join failed.
 */
public final class LanLinkTask implements Runnable {
    public static final int CONNECT_TIMEOUT_MS = 5000;

    public final LanScanner link;
    public final NsdServiceInfo info;
    public final byte kind;

    public LanLinkTask(LanScanner link, NsdServiceInfo info, byte kind) {
        this.link = link;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(info.getHost(), info.getPort()), CONNECT_TIMEOUT_MS);
            socket.setTcpNoDelay(true);
        } catch (IOException | IllegalArgumentException e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            link.onConnectFailed();
            return;
        }
        link.onConnected(socket);
    }
}
