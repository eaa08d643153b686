package unnamed;

/**
 * Stand-in for a renamed library helper (a Kotlin null check) whose short name no served version
 * has: j fails at once on null.
 */
public final class yrb {

    private yrb() {
    }

    public static void j(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
