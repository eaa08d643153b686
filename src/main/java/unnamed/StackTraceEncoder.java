package unnamed;

import java.io.IOException;

public final class StackTraceEncoder implements ObjectEncoder {
    public static final FieldDescriptor IMPORTANCE_KEY;
    public static final StackTraceEncoder INSTANCE;
    public static final FieldDescriptor FRAMES_KEY;
    public static final FieldDescriptor NAME_KEY;

    static {
        INSTANCE = new StackTraceEncoder();
        NAME_KEY = FieldDescriptor.of("name");
        IMPORTANCE_KEY = FieldDescriptor.of("importance");
        FRAMES_KEY = FieldDescriptor.of("frames");
    }

    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        final StackTraceRecord stackTraceRecord = (StackTraceRecord)value;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        objectEncoderContext.add(StackTraceEncoder.NAME_KEY, ((StackTraceEntry)stackTraceRecord).name);
        objectEncoderContext.add(StackTraceEncoder.IMPORTANCE_KEY, ((StackTraceEntry)stackTraceRecord).importance);
        objectEncoderContext.add(StackTraceEncoder.FRAMES_KEY, ((StackTraceEntry)stackTraceRecord).frames);
    }
}
