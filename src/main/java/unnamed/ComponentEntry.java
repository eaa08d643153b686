package unnamed;

/** One registered component. */
public final class ComponentEntry {
    public Object component;
}
