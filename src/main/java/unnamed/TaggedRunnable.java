package unnamed;

/**
 * Runs a task under a thread name, for the logs, then restores the name. The byte forms carry
 * the task in target and run it when it is a Runnable.
 */
public final class TaggedRunnable implements Runnable {
    public final Object target;
    public final String tag;
    public final byte kind;

    public TaggedRunnable(Object target, String tag) {
        this.target = target;
        this.tag = tag;
        this.kind = -1;
    }

    public TaggedRunnable(Object target, byte kind) {
        this.target = target;
        this.tag = null;
        this.kind = kind;
    }

    public TaggedRunnable(byte kind) {
        this(null, kind);
    }

    @Override
    public void run() {
        if (!(target instanceof Runnable)) {
            return;
        }
        Thread thread = Thread.currentThread();
        String previous = thread.getName();
        if (tag != null) {
            thread.setName(tag);
        }
        try {
            ((Runnable) target).run();
        } finally {
            thread.setName(previous);
        }
    }
}
