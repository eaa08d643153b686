package unnamed;

/** The job of a block started by CoroutineLauncher.launch. */
public final class LaunchedJob {
}
