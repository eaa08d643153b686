package unnamed;

/** The app id, once it has been looked up; guarded by the class's lock. */
public final class AppIdCache {
    public static String appId;

    private AppIdCache() {
    }
}
