/*
 * Serializer for BinaryState. create() and any failed read return one shared default instance, and
 * write hands the value to its own writeTo.
 */
package unnamed;

import java.io.FileInputStream;

public final class StateSerializer implements FileSerializer {
    public static final StateSerializer INSTANCE = new StateSerializer();
    public static final BinaryState defaultState = BinaryState.createDefault();

    @Override public Object create() {
        return defaultState;
    }

    @Override public Object read(FileInputStream input) {
        try {
            return BinaryState.read(input);
        }
        catch (Exception ignored) {
            return defaultState;
        }
    }

    @Override public void write(Object value, DataWriter output) throws java.io.IOException {
        ((BinaryState)value).writeTo(output);
    }
}
