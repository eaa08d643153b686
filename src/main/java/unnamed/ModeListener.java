package unnamed;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.function.IntConsumer;

/** The eye-rest exercise chips: picking one stops a running exercise and shows the new one. */
public final class ModeListener implements IntConsumer {

    public final ToolPanelView2 panel;
    public final byte kind;

    public ModeListener(ToolPanelView2 panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void accept(int index) {
        boolean running = panel.prefs.getLong("start", 0L) > 0L;
        panel.prefs.edit().putInt("mode", index).putLong("start", 0L).apply();
        if (running) {
            ((ToolActivity) panel.getContext()).setRunning(false);
        }
        panel.refreshView();
    }
}
