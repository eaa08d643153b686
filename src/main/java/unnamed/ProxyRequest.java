package unnamed;

import android.os.Bundle;

/** A request to the Play services messenger: its id, what it asks for, and its data. */
public final class ProxyRequest {
    public final int requestId;
    public final int what;
    public final Bundle data;
    public final byte kind;

    public ProxyRequest(int requestId, int what, Bundle data, byte kind) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " id=" + requestId + " oneWay=" + (what == 4) + "}";
    }
}
