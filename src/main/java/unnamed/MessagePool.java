/*
 * Wraps a Handler and recycles HandlerMessage wrappers through a static pool that holds at most
 * 50. obtainMessage takes a wrapper from obtain and fills it with a handler message, and recycle
 * puts a wrapper back into the pool. The pool is shared by all instances and locked on the list
 * itself; the remaining methods pass straight through to the handler.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {
    public static final ArrayList POOL = new ArrayList(50);
    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    public static void recycle(HandlerMessage handlerMessage) {
        ArrayList arrayList = POOL;
        synchronized (arrayList) {
            // Once 50 wrappers are pooled, further recycled ones are dropped and left to garbage
            // collection. The wrapper's message field is not cleared here.
            if (arrayList.size() < 50) {
                arrayList.add(handlerMessage);
            }
        }
    }

    public static HandlerMessage obtain() {
        ArrayList arrayList = POOL;
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                return new HandlerMessage();
            }
            // Takes from the end of the list so that removal does not shift the other elements.
            HandlerMessage handlerMessage = (HandlerMessage) arrayList.remove(arrayList.size() - 1);
            return handlerMessage;
        }
    }

    public final boolean hasPendingMessage() {
        // Checks only for pending messages whose what code is 37.
        return this.handler.hasMessages(37);
    }

    public final HandlerMessage obtainMessage(int i, Object obj) {
        HandlerMessage obtain = obtain();
        obtain.message = this.handler.obtainMessage(i, obj);
        return obtain;
    }

    public final void sendEmptyMessage(int i) {
        this.handler.sendEmptyMessage(i);
    }

    public final void removeMessages(int i) {
        this.handler.removeMessages(i);
    }

    public final void post(Runnable runnable) {
        this.handler.post(runnable);
    }
}
