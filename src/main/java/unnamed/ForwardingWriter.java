/*
 * Callback wrapper that passes each map on to another DataCallback, replacing the incoming object
 * with a fixed MessageTarget.
 */
package unnamed;

import java.util.Map;

public final class ForwardingWriter implements DataCallback {
    public final MessageTarget target;
    public final DataCallback callback;

    public ForwardingWriter(MessageTarget messageTarget, DataCallback dataCallback) {
        this.target = messageTarget;
        this.callback = dataCallback;
    }

    @Override
    public final void onData(Object obj, Map map) {
        // The cast throws ClassCastException unless obj is a MessageSource.
        MessageSource source = (MessageSource) obj;
        this.callback.onData(this.target, map);
    }
}
