/*
 * Implements IntReader by forwarding every call to the reader stored in lazyDelegate, which the
 * constructor builds from the given reader through SnapshotStateKt.d. Each call reads getValue()
 * again, so a reader swapped into that state takes over the following calls.
 */
package unnamed;

public final class IntReaderDelegate implements IntReader {
    public final SnapshotMutableStateImpl lazyDelegate;

    public IntReaderDelegate(IntReader delegate) {
        this.lazyDelegate = SnapshotStateKt.d(delegate);
    }

    @Override
    public final int readInt(Input input) {
        // The stored value is cast to IntReader on every call, so a value of another type throws
        // ClassCastException here.
        return ((IntReader) this.lazyDelegate.getValue()).readInt(input);
    }

    @Override
    public final int readIntWith(Input input, Options options) {
        return ((IntReader) this.lazyDelegate.getValue()).readIntWith(input, options);
    }

    @Override
    public final int readLength(Input input) {
        return ((IntReader) this.lazyDelegate.getValue()).readLength(input);
    }

    @Override
    public final int readLengthWith(Input input, Options options) {
        return ((IntReader) this.lazyDelegate.getValue()).readLengthWith(input, options);
    }
}
