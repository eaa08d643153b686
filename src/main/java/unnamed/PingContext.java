package unnamed;

import android.content.Context;

/** Ad SDK stand-in: the context offline ad pings are stored and sent from. */
public final class PingContext {
    public final Context kind;

    public PingContext(Context context) {
        this.kind = context;
    }
}
