package unnamed;

import java.util.ArrayList;

/** Helpers of an animation's contents: key path matching and alpha clamping. */
public final class DrawUtils {
    private DrawUtils() {
    }

    /** Adds content, ended by its name, to accumulator when keyPath fully matches it at depth. */
    public static void resolve(ContentKeyPath keyPath, int depth, ArrayList accumulator,
                               ContentKeyPath currentPartialKeyPath, KeyPathProvider content) {
        String name = ((NamedUpdatable) content).getName();
        if (keyPath.fullyResolvesTo(name, depth)) {
            accumulator.add(currentPartialKeyPath.addKey(name).resolve(content));
        }
    }

    /** An alpha within 0 to 255. */
    public static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
