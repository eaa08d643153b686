package unnamed;

/** Stand-in for AndroidX's NavigationEventDispatcher, the store of back callbacks that a callback is registered in. */
public class NavigationEventDispatcher {
}
