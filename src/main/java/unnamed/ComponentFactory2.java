/*
 * Builds a RequestComponent for a given HttpRequest through one factory method.
 */
package unnamed;

public interface ComponentFactory2 {
    RequestComponent create(HttpRequest httpRequest);
}
