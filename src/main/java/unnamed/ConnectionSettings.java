package unnamed;

/** The settings an HTTP/2 peer sent, by setting id (1 to 9); set marks a setting as given. */
public final class ConnectionSettings {
    public final int[] values = new int[10];
    public int set;

    public ConnectionSettings set(int id, int value) {
        if (id >= 0 && id < values.length) {
            set |= 1 << id;
            values[id] = value;
        }
        return this;
    }

    public boolean isSet(int id) {
        return (set & (1 << id)) != 0;
    }

    public int get(int id) {
        return values[id];
    }
}
