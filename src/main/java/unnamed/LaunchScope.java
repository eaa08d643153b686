package unnamed;

/** A scope that jobs are launched in. */
public interface LaunchScope extends CoroutineScope {
}
