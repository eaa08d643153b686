package unnamed;

/** The kind of target a component built by ComponentFactory3 serves. */
public class TargetType {
}
