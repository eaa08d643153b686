package unnamed;

/**
 * A screen's retry button: runs the screen's reload again (the challenges screen passes its load
 * of the challenge list).
 */
public final class RefreshRunnable implements Runnable {

    public final Runnable reload;

    public RefreshRunnable(Runnable reload) {
        this.reload = reload;
    }

    @Override
    public final void run() {
        reload.run();
    }
}
