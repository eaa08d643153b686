/*
 * Holds a root TableNode together with the index, node and count arrays passed in by the caller,
 * storing the array references as given.
 */
package unnamed;

public final class TableData {
    public final TableNode root;
    public final int[] indexes;
    public final TableNode[] nodes;
    public final int[] counts;
    public TableData(int[] indexes, TableNode[] nodes, int[] counts, int[][][] obj, TableNode root) {
        this.indexes = indexes;
        this.nodes = nodes;
        this.counts = counts;
        this.root = root;
    }
}
