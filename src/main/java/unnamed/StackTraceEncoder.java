/*
 * Writes a stack trace record to an encoder context as three fields, name, importance and frames,
 * in that order. The field keys and a shared instance are built once when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class StackTraceEncoder implements ObjectEncoder {
    public static final FieldKey IMPORTANCE_KEY;
    public static final StackTraceEncoder INSTANCE;
    public static final FieldKey FRAMES_KEY;
    public static final FieldKey NAME_KEY;

    static {
        INSTANCE = new StackTraceEncoder();
        NAME_KEY = FieldKey.of("name");
        IMPORTANCE_KEY = FieldKey.of("importance");
        FRAMES_KEY = FieldKey.of("frames");
    }

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        // Each record is read through StackTraceEntry, so the value must be one or the cast
        // throws.
        final StackTraceRecord stackTraceRecord = (StackTraceRecord)value;
        final EncoderContext objectEncoderContext = (EncoderContext)context;
        objectEncoderContext.add(StackTraceEncoder.NAME_KEY, ((StackTraceEntry)stackTraceRecord).name);
        objectEncoderContext.add(StackTraceEncoder.IMPORTANCE_KEY, ((StackTraceEntry)stackTraceRecord).importance);
        objectEncoderContext.add(StackTraceEncoder.FRAMES_KEY, ((StackTraceEntry)stackTraceRecord).frames);
    }
}
