package unnamed;

/** Told when a theme has been applied; target is the ThemeApplier whose screen to refresh. */
public final class ThemeApplyCallback implements Runnable {
    public final Object target;

    public ThemeApplyCallback(ThemeApplier target) {
        this.target = target;
    }

    @Override
    public void run() {
        new ActivityActionTask(this, (byte) 26).run();
    }
}
