/*
 * Final subclass of ToolScreenBase that adds nothing; all behaviour is inherited.
 */
package unnamed;

public final class ToolScreen extends ToolScreenBase {
}
