package unnamed;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/**
 * Entries that follow the window's insets towards targetInsets, and how many insets animations
 * are running; when the last one ends every entry is at rest again (scale and progress 1).
 */
public final class InsetsGroup {
    public final ArrayList entries = new ArrayList();
    public Insets targetInsets;
    public int runningCount;

    public InsetsGroup(Insets targetInsets) {
        this.targetInsets = targetInsets;
    }

    public void onAnimationsEnded() {
        for (int i = 0; i < entries.size(); i++) {
            InsetsEntry entry = (InsetsEntry) entries.get(i);
            entry.setScale(1f);
            entry.setProgress(1f);
        }
    }
}
