package unnamed;

/**
 * The type of DocumentUtils.cursorHolder; it carries no state of its own.
 */
public final class CursorHolder {
}
