package unnamed;

/** Whether only FIPS-validated crypto may be used; this build has no FIPS module. */
public final class FipsMode {
    private FipsMode() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
