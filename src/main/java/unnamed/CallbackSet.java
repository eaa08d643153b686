package unnamed;

/** The callbacks a component built by ComponentFactory3 reports to. */
public class CallbackSet {
}
