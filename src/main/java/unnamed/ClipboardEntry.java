package unnamed;

import android.content.ClipData;

/** Clip data as it goes to the clipboard. */
public final class ClipboardEntry {
    public final ClipData clipData;

    public ClipboardEntry(ClipData clipData) {
        this.clipData = clipData;
    }
}
