package unnamed;

import java.util.List;

/** A script run against the shared state, with the APIs it may call; it gives its result. */
public interface Trigger {
    ScriptValue evaluate(SharedState state, List<ApiWrapper> apis);
}
