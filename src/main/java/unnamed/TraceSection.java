package unnamed;

import java.util.Set;

/**
 * A registered component: the types it provides, whether several may provide one type, and the
 * factory (delegate) that creates it from the service locator, traced under its name.
 */
public class TraceSection {

    /** Creates a component from what the locator holds. */
    public interface Factory {
        Object resolve(ServiceLocator locator);
    }

    public final Set providedTypes;
    public final boolean allowsMultiple;
    public final Factory delegate;

    public TraceSection(Set providedTypes, boolean allowsMultiple, Factory delegate) {
        this.providedTypes = providedTypes;
        this.allowsMultiple = allowsMultiple;
        this.delegate = delegate;
    }
}
