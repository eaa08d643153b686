package unnamed;

/** The handle a component built by ComponentFactory3 is reached through. */
public class ComponentHandle {
}
