package unnamed;

import android.content.Context;

/** The messaging service's client, with the app's context. */
public final class MessagingClient {
    public final Context context;

    public MessagingClient(Context context) {
        this.context = context.getApplicationContext();
    }
}
