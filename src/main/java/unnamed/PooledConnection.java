package unnamed;

import java.io.IOException;
import java.net.Socket;

/** A connection kept in the pool; once noNewExchanges is set it takes no further exchanges. */
public class PooledConnection implements ConnectionCarrier {

    public final Socket socket;
    public boolean noNewExchanges;
    public int failures;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }

    public synchronized void preventReuse() {
        this.noNewExchanges = true;
    }

    @Override
    public synchronized void trackFailure(CancelableOwner call, IOException error) {
        this.failures++;
        this.noNewExchanges = true;
    }
}
