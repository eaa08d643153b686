package unnamed;

/** Starts work in a scope: a Runnable block runs at once unless the scope is cancelled. */
public final class ScopeLauncher {
    private ScopeLauncher() {
    }

    public static Object j(Object scope, Object context, Object start, Object block, int flags) {
        if (scope instanceof CancellableScope && ((CancellableScope) scope).cancelled) {
            return null;
        }
        if (block instanceof Runnable) {
            ((Runnable) block).run();
        }
        return null;
    }
}
