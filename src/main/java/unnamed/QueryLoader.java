package unnamed;

import android.content.Context;

/**
 * Stand-in for the ads SDK's query loader, which builds the signals of an ad request. Ads are not
 * rebuilt here: every query fails at once, and the callback gets the failure.
 */
public final class QueryLoader {
    private QueryLoader() {
    }

    public static void load(Context context, PayloadHolder payload, QueryCallback callback) {
        callback.onQueryResult(new IllegalStateException("Ad queries are not available"));
    }
}
