package unnamed;

import java.util.Set;

/**
 * A registered component: the types it provides, whether several may provide one type, and the
 * factory (delegate) that creates it from the service locator, traced under its name, and what it
 * depends on.
 */
public class TraceSection {

    /** Creates a component from what the locator holds. */
    public interface Factory {
        Object resolve(ServiceLocator locator);
    }

    public final Set providedTypes;
    public final boolean allowsMultiple;
    public final Factory delegate;
    /** The DependencySpecs of what the component needs to be created. */
    public final Set dependencies;

    public TraceSection(Set providedTypes, boolean allowsMultiple, Factory delegate) {
        this(providedTypes, allowsMultiple, delegate, java.util.Collections.emptySet());
    }

    public TraceSection(Set providedTypes, boolean allowsMultiple, Factory delegate, Set dependencies) {
        this.providedTypes = providedTypes;
        this.allowsMultiple = allowsMultiple;
        this.delegate = delegate;
        this.dependencies = dependencies;
    }
}
