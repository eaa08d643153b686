package unnamed;

/** The owner of a layout tree, as its coordinators see it. */
public interface LayoutOwnerScope {
    boolean isAttached();
}
