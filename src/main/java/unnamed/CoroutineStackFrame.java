package unnamed;

/** A frame of a suspended coroutine's call chain: the frame that called it, if known. */
public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();
}
