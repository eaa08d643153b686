/*
 * Pairs an Android Handler with a PostCallback, plus a mutable posted flag that this class itself
 * never reads or writes.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public boolean posted;
    public final Handler handler;
    public final PostCallback callback;

    public HandlerHolder(Handler handler, PostCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
