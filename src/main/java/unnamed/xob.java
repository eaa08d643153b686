package unnamed;

/** Compose stand-in: state holders (d a new one, e one kept up to date with a value). */
public final class xob {
    private xob() {
    }

    public static SnapshotMutableStateImpl d(Object value) {
        return new SnapshotMutableStateImpl(value, null);
    }

    public static wc4 e(Object value, hg2 composer) {
        return new wc4(value);
    }
}
