package unnamed;

import java.util.Random;

/** Random numbers in a range. */
public final class RandomUtil {
    private RandomUtil() {
    }

    /** A random float from offset up to offset + span. */
    public static float randomRange(Random random, float span, float offset) {
        return offset + random.nextFloat() * span;
    }
}
