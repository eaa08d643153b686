package unnamed;

import java.io.IOException;

/** What carries an exchange: a pooled connection, or a route still being connected. */
public interface ConnectionCarrier {

    /** Records that the exchange failed, so the connection is not reused for it. */
    void trackFailure(CancelableOwner call, IOException error);
}
