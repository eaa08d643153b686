package unnamed;

/**
 * The action that a method marked with Binding is bound to.
 */
public enum Action {
}
