package unnamed;

/** A wrapper around one target, which it keeps. */
public abstract class WrapperBase {
    public final WrappedTarget target;

    public WrapperBase(WrappedTarget target) {
        this.target = target;
    }
}
