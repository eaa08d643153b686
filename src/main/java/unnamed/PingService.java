package unnamed;

import android.os.RemoteException;

/** Ad SDK stand-in: the service that sends buffered ad pings later. */
public interface PingService {
    void schedule(Object context) throws RemoteException;
}
