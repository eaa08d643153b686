package unnamed;

/** An immutable run of bytes; Companion is the empty one. */
public final class EmptyMarker {
    public static final EmptyMarker Companion = new EmptyMarker(new byte[0]);

    public final byte[] data;

    public EmptyMarker(byte[] data) {
        this.data = data;
    }

    public int size() {
        return data.length;
    }
}
