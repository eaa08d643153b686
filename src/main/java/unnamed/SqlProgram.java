package unnamed;

/** A compiled SQL statement whose arguments are bound by 1-based index. */
public interface SqlProgram {
    void bindLong(int index, long value);

    /** The value comes first, the index second. */
    void bindDouble(double value, int index);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void bindNull(int index);
}
