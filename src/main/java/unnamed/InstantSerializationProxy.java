package unnamed;

import java.io.Serializable;

/** The serialized form of an instant: its epoch seconds and nanos; it reads back as the instant. */
public final class InstantSerializationProxy implements Serializable {
    private static final long serialVersionUID = 1L;

    public long seconds;
    public int nanos;

    private Object readResolve() {
        return new Instant2(nanos, seconds);
    }
}
