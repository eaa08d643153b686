package unnamed;

/** A byte array read from front to back (see SampleBuffer2), as the stream readers name it. */
public class ByteReader extends SampleBuffer2 {
    public ByteReader() {
    }

    public ByteReader(int limit) {
        super(limit);
    }

    public void resetWith(int limit, byte[] data) {
        reset(limit, data);
    }
}
