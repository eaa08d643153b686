package unnamed;

import java.nio.ByteBuffer;

/** A codec's raw configuration bytes as its container carries them, with the box version. */
public final class RawAudio {
    public final ByteBuffer buffer;
    public final int version;

    public RawAudio(ByteBuffer buffer, int version) {
        this.buffer = buffer;
        this.version = version;
    }
}
