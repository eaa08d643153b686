/*
 * Single-method mapping from a MapInput to a ComponentFactory3.
 */
package unnamed;

public interface ResultMapper2 {
    ComponentFactory3 map(MapInput input);
}
