package unnamed;

/** Compose stand-in: state holders (d a new one, e one kept up to date with a value). */
public final class SnapshotStateKt {
    private SnapshotStateKt() {
    }

    public static SnapshotMutableStateImpl d(Object value) {
        return new SnapshotMutableStateImpl(value, null);
    }

    public static MutableState e(Object value, StandInComposer composer) {
        return new MutableState(value);
    }
}
