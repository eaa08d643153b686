package unnamed;

/** Binds a component to its host; the component carries the event dispatcher. */
public final class ComponentHolder {
    public final Component component;
    public Host host;
    public Object appState;

    public ComponentHolder(Component component, Host host) {
        this.component = component;
        this.host = host;
    }

    public static final class Component {
        public final EventDispatcher eventDispatcher = new EventDispatcher();
    }

    /** The host of a component: the launch listeners registered with it. */
    public static final class Host {
        public final Receivers receivers = new Receivers();
    }

    public static final class Receivers {
        public final java.util.ArrayList<LaunchListener> listeners = new java.util.ArrayList<>();

        public synchronized void register(LaunchListener listener) {
            listeners.add(listener);
        }
    }
}
