/*
 * Holds one shared DefaultState and one shared DefaultSpec, both created when the class loads.
 */
package unnamed;

public abstract class SharedDefaults {
    public static final DefaultState defaultState = new DefaultState();
    public static final DefaultSpec defaultSpec = new DefaultSpec();
}
