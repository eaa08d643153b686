package unnamed;

/**
 * The text editor's delayed work, posted on its handler after typing pauses: {@code 0} saves the
 * draft, {@code 4} refreshes the counts and the number of matches.
 */
public final class ActionListener implements Runnable {

    public final ToolPanelView2 panel;
    public final byte kind;

    public ActionListener(ToolPanelView2 panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            panel.saveDraft();
        } else {
            panel.updateCounts();
            panel.updateMatchCount();
        }
    }
}
