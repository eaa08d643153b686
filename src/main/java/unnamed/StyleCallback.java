package unnamed;

/**
 * A step of applying a look style: kind 0 runs once the style may be used and captures the home
 * screen; kind 1 runs after the capture: finished runs first (it stores the style), then the
 * panel shows the new state and the home screens are redrawn.
 */
public final class StyleCallback implements Runnable {
    public final byte kind;
    public final CustomizePanel panel;
    public final Runnable finished;

    public StyleCallback(CustomizePanel panel, Runnable finished, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.finished = finished;
    }

    @Override
    public void run() {
        if (kind == 0) {
            panel.captureBackground(new StyleCallback(panel, finished, (byte) 1), false);
            return;
        }
        if (finished != null) {
            finished.run();
        }
        panel.applyState(true);
        CustomizePanel.refreshHomeScreen(panel.activity, null);
        panel.refreshSettings();
    }
}
