package unnamed;

import java.util.HashSet;

/**
 * A component in the dependency graph: the nodes it depends on apart from the nodes that depend
 * on it.
 */
public final class SubscriberRegistry {
    public final TraceSection component;
    public final HashSet dependencies = new HashSet();
    public final HashSet dependents = new HashSet();

    public SubscriberRegistry(TraceSection component) {
        this.component = component;
    }
}
