package unnamed;

/** Is told when the view it observes is detached for good. */
public interface DetachObserver {
}
