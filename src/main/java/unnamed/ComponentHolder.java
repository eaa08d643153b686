package unnamed;

/** Binds a component to its host; the component carries the event dispatcher. */
public final class ComponentHolder {
    public final Component component;
    public Object host;
    public Object appState;

    public ComponentHolder(Component component, Object host) {
        this.component = component;
        this.host = host;
    }

    public static final class Component {
        public final EventDispatcher eventDispatcher = new EventDispatcher();
    }
}
