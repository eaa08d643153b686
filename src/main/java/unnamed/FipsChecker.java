package unnamed;

/** Whether a FIPS-validated crypto module is available; none is in this build. */
public final class FipsChecker {
    private FipsChecker() {
    }

    public static boolean isAvailable(int level) {
        return false;
    }
}
