package unnamed;

/**
 * A sink that hands changes on to its delegate, with their positions moved by offset. It is part
 * of the delegate, so clearing it alone has no meaning.
 */
public final class OffsetSink implements FrameSink {
    public FrameSink delegate;
    public int offset;

    @Override
    public void clear() {
        throw new IllegalStateException("Clear is not valid on OffsetApplier");
    }
}
