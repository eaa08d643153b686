package unnamed;

import android.content.Context;

/** Work bound to an app context, run on the executor it was made with; the byte tells which work. */
public final class ContextBoundWorker {
    public final SafeExecutor executor;
    public final Context context;
    public final byte kind;

    public ContextBoundWorker(SafeExecutor executor, Context context, byte kind) {
        this.executor = executor;
        this.context = context;
        this.kind = kind;
    }
}
