package unnamed;

/** A steady pseudo-random value in [0, 1) per index, for placing decorations the same way each time. */
public final class SeededNoise {

    private SeededNoise() {
    }

    public static float at(int n) {
        return GamePainter.noise(n);
    }
}
