package unnamed;

/** Asks for the next vsync callback of a frame timing monitor, a while after the last one. */
public final class DelayedVsyncTask implements Runnable {
    public final FrameTimingMonitor monitor;

    public DelayedVsyncTask(FrameTimingMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.choreographer.postVsyncCallback(monitor);
    }
}
