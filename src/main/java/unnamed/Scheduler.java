package unnamed;

/** Tells which key an element is grouped under. */
public interface Scheduler {

    Object keyOf(Object element);
}
