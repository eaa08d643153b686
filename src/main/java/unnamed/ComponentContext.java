package unnamed;

/** The context a component built by ComponentFactory3 works in. */
public class ComponentContext {
}
