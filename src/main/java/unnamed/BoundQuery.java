package unnamed;

/**
 * A SQL statement and its arguments by 1-based index: the kind of each (0 unbound, 1 long,
 * 2 double, 3 string, 4 blob, 5 null) and its value in the array of that kind.
 */
public final class BoundQuery {
    public final String sql;
    public final int[] bindingTypes;
    public final long[] longBindings;
    public final double[] doubleBindings;
    public final String[] stringBindings;
    public final byte[][] blobBindings;

    public BoundQuery(String sql, int argCount) {
        this.sql = sql;
        this.bindingTypes = new int[argCount + 1];
        this.longBindings = new long[argCount + 1];
        this.doubleBindings = new double[argCount + 1];
        this.stringBindings = new String[argCount + 1];
        this.blobBindings = new byte[argCount + 1][];
    }
}
