package unnamed;

/** The composition local of the navigation event dispatcher's owner. */
public final class NavigationLocals {
    public static final Object localOwner = new AndroidLocals.LocalKey("LocalNavigationEventDispatcherOwner");

    private NavigationLocals() {
    }
}
