package unnamed;

/** The easing keyframes use unless they name one: linear. */
public final class SnapshotDefaults {
    private SnapshotDefaults() {
    }

    public static final KeySource DEFAULT = new KeySource() {
        @Override
        public String toString() {
            return "LinearEasing";
        }
    };
}
