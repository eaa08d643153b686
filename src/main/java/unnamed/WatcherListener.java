package unnamed;

import android.os.Handler;

import java.util.function.Consumer;

/**
 * The text editor's fields: {@code 0} the text (marks it unsaved and saves the draft once typing
 * pauses), {@code 1} the find field, {@code 2} the replace field.
 */
public final class WatcherListener implements Consumer<String> {

    /** How long typing must pause before the draft is written. */
    public static final long SAVE_DELAY_MILLIS = 1000L;

    public final ToolPanelView2 panel;
    public final byte kind;

    public WatcherListener(ToolPanelView2 panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void accept(String text) {
        switch (kind) {
            case 0: {
                // text set by the editor itself (draft restore, file open) is no edit
                if (panel.suppressChanges) {
                    return;
                }
                if (!panel.prefs.getBoolean("dirty", false)) {
                    panel.prefs.edit().putBoolean("dirty", true).apply();
                }
                Handler handler = (Handler) panel.handlerOrEyeView;
                handler.removeCallbacks((Runnable) panel.saveTaskOrSwitch);
                handler.postDelayed((Runnable) panel.saveTaskOrSwitch, SAVE_DELAY_MILLIS);
                handler.removeCallbacks(panel.ticker);
                handler.postDelayed(panel.ticker, 250L);
                return;
            }
            case 1:
                panel.prefs.edit().putString("find", text).apply();
                panel.updateMatchCount();
                return;
            default:
                panel.prefs.edit().putString("replace", text).apply();
        }
    }
}
