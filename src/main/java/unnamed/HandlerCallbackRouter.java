package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The handler callback of a ListenerRegistry (kind 2): after a round of events (message 1), each
 * listener that got events is told which ones, until another round is already pending.
 */
public final class HandlerCallbackRouter implements Handler.Callback {
    public final ListenerRegistry registry;
    public final byte kind;

    public HandlerCallbackRouter(ListenerRegistry registry, byte kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        for (Object entry : registry.listeners) {
            ((ListenerEntry) entry).iterationFinished(registry.callback);
            if (registry.handler.handler.hasMessages(1)) {
                break;
            }
        }
        return true;
    }
}
