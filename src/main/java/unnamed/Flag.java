package unnamed;

/**
 * A configuration flag as stored: its id, name, wire type (0/1 boolean, 2 long, 3 double bits,
 * 4 string, 5 bytes), its number value and its object value.
 */
public final class Flag {
    public final long id;
    public final String name;
    public final int type;
    public final long longValue;
    public final Object objectValue;

    public Flag(long id, String name, int type, long longValue, Object objectValue) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.longValue = longValue;
        this.objectValue = objectValue;
    }

    @Override
    public String toString() {
        return name;
    }
}
