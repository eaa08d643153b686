package unnamed;

/** The components an activity's container injects, made new for each request. */
public final class ComponentRegistry {
}
