package unnamed;

/** A generated lite message whose builder wraps it (ForwardingWrapper2); it registers as ContinuationArg does. */
public abstract class ProtoBase extends ContinuationArg {
}
