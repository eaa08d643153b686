package unnamed;

/** Runs a function posted to a handler; kind 0 runs the function and drops its result. */
public final class FunctionRunnable implements Runnable {
    public final Function0 function;
    public final byte kind;

    public FunctionRunnable(Function0 function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void run() {
        function.a();
    }
}
