package unnamed;

import java.util.Objects;

/** Equality that holds for two nulls. */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
