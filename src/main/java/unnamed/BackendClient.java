package unnamed;

import android.content.Context;

/** A client of a backend, with the app's context. */
public final class BackendClient {
    public final Context context;
    public final Backend backend;

    public BackendClient(Context context, Backend backend) {
        this.context = context;
        this.backend = backend;
    }
}
