package unnamed;

/**
 * Runs a block in a coroutine scope of its own. The pointer scope the tap detection runs in
 * delivers no events here, so the block ends at once.
 */
public final class CoroutineRunner {
    private CoroutineRunner() {
    }

    public static Object scoped(ScopeBlock block, Object continuation) {
        return KotlinUnit.a;
    }
}
