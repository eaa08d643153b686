package unnamed;

/** A flow that always has a current value, as a collector of a paged load holds it. */
public interface FlowHandle {
    Object getValue();
}
