package unnamed;

/** The base of the tool screens (ToolScreen). */
public abstract class ToolScreenBase {
}
