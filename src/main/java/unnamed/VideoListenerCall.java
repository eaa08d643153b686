package unnamed;

/** Runs a listener call of a {@link SurfaceVideoRenderer}; kind 5 reports a queued frame. */
public final class VideoListenerCall implements Runnable {
    public final SurfaceVideoRenderer renderer;
    public final byte kind;

    public VideoListenerCall(SurfaceVideoRenderer renderer, byte kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 5) {
            renderer.listener.onFrameAvailable();
        }
    }
}
