package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;

/**
 * A marker value told apart by its kind: the composer's empty slot, the node properties that a
 * layout node update sets, and the system clock that hands out handlers (X).
 */
public final class SentinelValue {
    public static final SentinelValue X = new SentinelValue((byte) 0);
    public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(0);
    public static final NodeSetter SET_LOCALS = new NodeSetter(1);
    public static final NodeSetter SET_KEY_HASH = new NodeSetter(2);
    public static final NodeSetter SET_MODIFIER = new NodeSetter(3);

    public final byte kind;

    public SentinelValue(byte kind) {
        this.kind = kind;
    }

    /** The text's UTF-8 bytes. */
    public static EmptyMarker fromString(String text) {
        return new EmptyMarker(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A handler on looper whose messages go to callback, with its pool of message wrappers. */
    public MessagePool createHandler(Looper looper, Handler.Callback callback) {
        return new MessagePool(new Handler(looper, callback));
    }
}
