package unnamed;

import android.util.Log;

/** Stand-in: the ads SDK's handler of a failed app set signal: it logs the failure and gives the empty signal. */
public final class SignalErrorHandler implements CollectionPredicate {
    public final SignalFetcher fetcher;
    public final byte kind;

    public SignalErrorHandler(SignalFetcher fetcher, byte kind) {
        this.fetcher = fetcher;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object failure) {
        Log.w("Ads", "App set signal failed", (Throwable) failure);
        return new SignalData(null, -1, (byte) 0);
    }
}
