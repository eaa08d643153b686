package unnamed;

import android.graphics.Rect;

/** What the text toolbar shows: where, and which actions are offered. */
public final class ToolbarRequest {
    public final Rect bounds = new Rect();
    public Runnable onCopy;
    public Runnable onPaste;
    public Runnable onCut;
    public Runnable onSelectAll;
}
