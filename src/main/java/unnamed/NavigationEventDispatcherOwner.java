package unnamed;

/** Owns a navigation event dispatcher. */
public interface NavigationEventDispatcherOwner {
    CanvasState getNavigationEventDispatcher();
}
