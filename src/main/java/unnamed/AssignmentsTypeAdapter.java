/*
 * Serializes a RolloutsSnapshot by writing its assignments field under the "assignments" key;
 * INSTANCE holds no state, so one encoder serves every call.
 */
package unnamed;

import java.io.IOException;

public final class AssignmentsTypeAdapter implements ValueEncoder {
    public static final AssignmentsTypeAdapter INSTANCE = new AssignmentsTypeAdapter();
    public static final FieldKey ASSIGNMENTS_KEY = FieldKey.of("assignments");

    @Override // unnamed.ValueEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        RolloutsSnapshot snapshot = (RolloutsSnapshot) obj;
        ((EncoderContext) obj2).add(ASSIGNMENTS_KEY, snapshot.assignments);
    }
}
