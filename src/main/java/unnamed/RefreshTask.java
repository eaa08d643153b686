package unnamed;

import android.graphics.Bitmap;

/**
 * Background work of the customize panel. Kind 2 renders each style's preview icon for the given
 * settings and hands them to the panel on the main thread, where they are shown only if no newer
 * refresh was issued. A task made from a generation alone refreshes nothing.
 */
public final class RefreshTask implements Runnable {
    public final byte kind;
    public final CustomizePanel panel;
    public final ThemeConfig config;
    public final int version;

    public RefreshTask(CustomizePanel panel, ThemeConfig config, int version, byte kind) {
        this.kind = kind;
        this.panel = panel;
        this.config = config;
        this.version = version;
    }

    public RefreshTask(int generation) {
        this.kind = 0;
        this.panel = null;
        this.config = null;
        this.version = generation;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        Bitmap[] previews = new Bitmap[CustomizePanel.STYLE_INDICES.length];
        for (int i = 0; i < previews.length; i++) {
            try {
                previews[i] = panel.getIconBitmap(config.hue, config.intensity, CustomizePanel.STYLE_INDICES[i]);
            } catch (RuntimeException e) {
                previews[i] = null;
            }
        }
        panel.activity.runOnUiThread(new TaskRunnable6(panel, previews, version, (byte) 17));
    }
}
