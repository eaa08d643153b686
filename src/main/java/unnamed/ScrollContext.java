package unnamed;

/** The scroll that a bring-into-view target is worked out for. */
public interface ScrollContext {
}
