package unnamed;

/** Each thread's event loop, made on first use. */
public final class EventLoopHolder {
    private static final ThreadLocal<EventLoop> LOOPS = new ThreadLocal<>();

    private EventLoopHolder() {
    }

    public static EventLoop current() {
        EventLoop loop = LOOPS.get();
        if (loop == null) {
            loop = new EventLoop();
            LOOPS.set(loop);
        }
        return loop;
    }
}
