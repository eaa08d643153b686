package unnamed;

/**
 * A response that several services hand back: a sign-in's connection result with its account
 * resolution, the client's binder, a callback to tell when finished, and the host and payload it
 * was made for.
 */
public class ResultHolder {

    /** Told whether the work the holder stands for finished well. */
    public interface FinishCallback {
        void onFinished(boolean success);
    }

    public ConnectionResult result;
    public AccountResolution resolution;
    public FinishCallback callback;
    public Object host;
    public Object payload;
    public Object binder;

    public Object getBinder() {
        return binder;
    }
}
