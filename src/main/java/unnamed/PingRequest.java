package unnamed;

import android.content.Context;
import android.util.Log;

/** Ad SDK stand-in: an ad ping for a url. Without an ad server the ping is not sent. */
public final class PingRequest {
    public final Context context;
    public final String userAgent;
    public final String url;
    public final Object listener;

    public PingRequest(Context context, String userAgent, String url, Object listener) {
        this.context = context;
        this.userAgent = userAgent;
        this.url = url;
        this.listener = listener;
    }

    public void send() {
        Log.d("PingRequest", "No ad server in this build; ping not sent: " + url);
    }
}
