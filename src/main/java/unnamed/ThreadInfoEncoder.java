/*
 * Writes an ad error as two fields through the encoder context: its byte code, widened to an int,
 * under "code", and its exception message under "message".
 */
package unnamed;

import java.io.IOException;

/** Writes an ad error (a ThreadInfo): its code and message. */
public final class ThreadInfoEncoder implements ObjectEncoder {
    public static final ThreadInfoEncoder INSTANCE = new ThreadInfoEncoder();
    public static final FieldKey CODE = FieldKey.of("code");
    public static final FieldKey MESSAGE = FieldKey.of("message");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts assume the caller passes a ThreadInfo and an EncoderContext; anything else
        // throws ClassCastException.
        ThreadInfo source = (ThreadInfo) value;
        EncoderContext out = (EncoderContext) context;
        out.addInt(CODE, source.code);
        out.add(MESSAGE, source.getMessage());
    }
}
