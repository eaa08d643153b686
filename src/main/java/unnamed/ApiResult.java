package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.function.Consumer;

/**
 * A pair of values that kind gives a meaning to: a call's result and its error message (kind
 * 7, with whether it succeeded), the points and matrix of a transform, or the search box's query
 * and its activity, which takes the web suggestions that come back for the query (kind 8).
 */
public final class ApiResult implements Consumer<String> {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final String error;
    /** error, under the name the plays sync reads: where a failure came from ("offline", ...). */
    public final String source;
    public final boolean success;
    /** primary, under the name the score callbacks read: the call's result. */
    public final Object value;

    public ApiResult(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.value = primary;
        this.error = null;
        this.source = null;
        this.success = true;
    }

    public ApiResult(MainActivity activity, String query, byte kind) {
        this((Object) query, (Object) activity, kind);
    }

    public ApiResult(byte kind, Object value, String error, boolean success) {
        this.kind = kind;
        this.primary = value;
        this.value = value;
        this.secondary = error;
        this.error = error;
        this.source = error;
        this.success = success;
    }

    /** Whether the call gave a result: no error came back. */
    public boolean isSuccessful() {
        return error == null;
    }

    /** Shows the suggestions of a response body while its query is still in the search box. */
    @Override
    public void accept(String body) {
        new FeatureHolder(primary, secondary, kind).onResponse(body);
    }
}
