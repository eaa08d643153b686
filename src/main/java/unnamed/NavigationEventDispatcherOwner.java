package unnamed;

/** Owns a navigation event dispatcher. */
public interface NavigationEventDispatcherOwner {
    Object getNavigationEventDispatcher();
}
