package unnamed;

import android.os.Binder;
import android.os.Bundle;

/** The binder the install service reports to: each report goes to the listener and completes the source. */
public final class InstallCallbackStub extends Binder {

    public final InstallStatusListener listener;
    public final CompletionSource source;
    public final byte kind;

    public InstallCallbackStub(InstallStatusListener listener, CompletionSource source, byte kind) {
        this.listener = listener;
        this.source = source;
        this.kind = kind;
    }

    /** The service's report: a status code, and its details. */
    public void onResult(int status, Bundle details) {
        this.listener.onStateUpdate(status);
        this.source.setResult(details);
    }
}
