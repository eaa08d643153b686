package unnamed;

import java.nio.ByteBuffer;

/**
 * The output prefix of a key: nothing for raw keys; one version byte and the 4-byte key id
 * otherwise, 0x01 for keys in the standard (Tink) format and 0x00 for legacy (Crunchy) ones.
 */
public final class OutputPrefixes {

    public static final CallbackSource EMPTY = new CallbackSource(new byte[0]);
    public static final CallbackSource EMPTY_PREFIX = EMPTY;

    private OutputPrefixes() {
    }

    private static CallbackSource prefix(int version, int id) {
        return new CallbackSource(ByteBuffer.allocate(5).put((byte) version).putInt(id).array());
    }

    public static CallbackSource standard(Integer id) {
        return prefix(1, id);
    }

    public static CallbackSource legacy(Integer id) {
        return prefix(0, id);
    }

    public static CallbackSource forTink(Integer id) {
        return standard(id);
    }

    public static CallbackSource forCrunchy(Integer id) {
        return legacy(id);
    }
}
