package unnamed;

/** A byte array read from a position up to a limit. */
public class s1a {
    public byte[] data;
    public int position;
    public int limit;

    public s1a(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** The bytes left to read. */
    public int B() {
        return limit - position;
    }
}
