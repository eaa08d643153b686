package unnamed;

/** Rounding, under its shrunk name: d rounds a float to the nearest int, refusing NaN. */
public final class a24 {
    private a24() {
    }

    public static int d(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }
}
