package unnamed;

/** The version of the icon cache; icon keys carry it, so a new version makes old entries unused. */
public final class CacheVersion {
    public static int value = 1;

    private CacheVersion() {
    }
}
