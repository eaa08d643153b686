/*
 * Extends ToolCallback and adds no methods.
 */
package unnamed;

public interface ToolListener extends ToolCallback {
}
