package unnamed;

/** Functions of coroutine locks. */
public final class MutexExtensions {
    private MutexExtensions() {
    }

    /** Takes the lock without naming an owner; suspends while another holds it. */
    public static Object lockWithoutOwner(MutexLock mutex, Object continuation) {
        return mutex.lock(continuation);
    }
}
