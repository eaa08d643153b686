package unnamed;

/** Stand-in for a renamed ads SDK interface: the callbacks of a video ad's lifecycle. */
public interface VideoLifecycleCallbacks {
}
