package unnamed;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * A LAN game link found and announced over network service discovery. It keeps the services it
 * has seen, its state (0 idle, 1 searching, 2 registered, 3 connected) and the writer to the
 * peer; holder.first is the group of links it belongs to.
 */
public final class OperationTask {
    public NsdManager nsdManager;
    public RegistrationListener registrationListener;
    public ServiceDiscoveryListener discoveryListener;
    public WifiManager.MulticastLock multicastLock;
    public PrintWriter writer;
    public final ArrayList<NsdServiceInfo> services = new ArrayList<>();
    public final Group holder = new Group();
    public volatile int state;
    public boolean busy;
    public boolean cancelled;
    public boolean closed;
    public boolean stopped;

    /** The links started together, and the game helper that started them. */
    public static final class Group {
        public Object first;
        public Object second;
    }

    public synchronized void setState(int state) {
        this.state = state;
    }

    public void reportState(int state) {
        setState(state);
    }

    public void updateState(int state) {
        setState(state);
    }

    /** Keeps a resolved service unless it is already known by name. */
    public synchronized void handleServiceInfo(NsdServiceInfo info) {
        for (NsdServiceInfo known : services) {
            if (known.getServiceName().equals(info.getServiceName())) {
                return;
            }
        }
        services.add(info);
    }

    /** Sends one command line to the peer, if connected. */
    public void sendCommand(String command) {
        process(command);
    }

    /** Sends the holder's message to the peer, if connected. */
    public void process(Object tagged) {
        if (writer != null && !closed) {
            writer.println(String.valueOf(tagged));
        }
    }
}
