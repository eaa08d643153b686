package unnamed;

/** Stand-in for a renamed coroutines library enum: how a launched coroutine starts. */
public enum cy0 {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
