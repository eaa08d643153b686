package unnamed;

/**
 * Runs a suspending block on the calling thread and waits for its result: the block's own
 * result, or the one it is resumed with once it has suspended. A failure is thrown.
 */
public final class BlockingRunner {
    private BlockingRunner() {
    }

    public static Object run(Object context, BinaryFunction block) {
        Completion completion = new Completion(context instanceof KeyedCoroutineContext ? (KeyedCoroutineContext) context : EmptyCoroutineContext.E);
        Object result = block.invoke(ScopeFactory.create(completion.context), completion);
        if (result == CoroutineMarkers.COROUTINE_SUSPENDED) {
            result = completion.await();
        }
        if (result instanceof ResultFailure) {
            BlockingRunner.<RuntimeException>sneakyThrow(((ResultFailure) result).exception);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The continuation the block resumes when it completes after suspending. */
    static final class Completion implements ResumeWithContinuation {
        final KeyedCoroutineContext context;
        private boolean done;
        private Object result;

        Completion(KeyedCoroutineContext context) {
            this.context = context;
        }

        @Override
        public KeyedCoroutineContext getContext() {
            return context;
        }

        @Override
        public synchronized void d(Object value) {
            result = value;
            done = true;
            notifyAll();
        }

        synchronized Object await() {
            boolean interrupted = false;
            while (!done) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }
}
