package unnamed;

import android.content.Context;

/**
 * Stand-in: the ads SDK's shared app set client. Play services is not rebuilt, so init starts no
 * request and task stays null.
 */
public final class SharedSignalClient {
    public static final Object lock = new Object();
    public static Task2 task;

    private SharedSignalClient() {
    }

    public static void init(Context context, boolean refresh) {
    }
}
