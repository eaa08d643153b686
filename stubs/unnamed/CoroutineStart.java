package unnamed;

/** Stand-in for kotlinx.coroutines' CoroutineStart: how a launched coroutine starts. */
public enum CoroutineStart {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
