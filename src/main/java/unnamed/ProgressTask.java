package unnamed;

import java.util.Locale;

/** Kind 1: shows on the watermark tool how far an export has come, e.g. "3 / 10". */
public final class ProgressTask implements Runnable {
    public final TracingToolView tool;
    public final int done;
    public final int total;
    public final byte kind;

    public ProgressTask(TracingToolView tool, int done, int total, byte kind) {
        this.tool = tool;
        this.done = done;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (tool.statusLabel != null) {
            tool.statusLabel.setText(String.format(Locale.getDefault(), "%d / %d", done + 1, total));
        }
    }
}
