package unnamed;

import android.net.Uri;

/** A font looked up from a font provider: its file (source) and the result code, 0 when found. */
public final class FontResult {
    public final Uri source;
    public final int resultCode;

    public FontResult(Uri source, int resultCode) {
        this.source = source;
        this.resultCode = resultCode;
    }
}
