package unnamed;

/** A node of a TableData. */
public final class TableNode {
}
