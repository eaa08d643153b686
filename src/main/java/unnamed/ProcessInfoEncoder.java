/*
 * Encodes a process record's name, pid, importance and default-process flag as four named fields
 * through an encoder context.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectEncoder {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldKey PROCESS_NAME = FieldKey.of("processName");
    public static final FieldKey PID = FieldKey.of("pid");
    public static final FieldKey IMPORTANCE = FieldKey.of("importance");
    public static final FieldKey DEFAULT_PROCESS = FieldKey.of("defaultProcess");

    public ProcessInfoEncoder() {}

    @Override
    public final void encode(Object l, Object metadataBuilder) throws IOException {
        // Both arguments are cast unchecked, so the value must be a ProcessDetails and the context
        // an EncoderContext.
        ProcessDetails processDetails = (ProcessDetails) l;
        EncoderContext objectEncoderContext = (EncoderContext) metadataBuilder;
        objectEncoderContext.add(PROCESS_NAME, processDetails.processName);
        objectEncoderContext.addInt(PID, processDetails.pid);
        objectEncoderContext.addInt(IMPORTANCE, processDetails.importance);
        objectEncoderContext.addBoolean(DEFAULT_PROCESS, processDetails.defaultProcess);
    }
}
