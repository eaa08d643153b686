package unnamed;

import android.os.Message;

/** A pooled holder of a handler message (see MessagePool), reused once the message was sent. */
public final class HandlerMessage {
    public Message message;

    /** Sends the message and returns this holder to the pool. */
    public void sendToTarget() {
        message.sendToTarget();
        message = null;
        MessagePool.recycle(this);
    }
}
