package unnamed;

/** Runs a launched block for a suspending caller; the block runs to its end at once. */
public final class SuspendRunner {
    private SuspendRunner() {
    }

    public static Object run(LaunchBlock block, FlowState caller) {
        block.run();
        return KotlinUnit.a;
    }
}
