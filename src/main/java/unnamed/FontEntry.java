package unnamed;

import android.net.Uri;

/** A font a provider names: where its file is, and its variation settings (null for none). */
public final class FontEntry {
    public final Uri uri;
    public final String variationSettings;

    public FontEntry(Uri uri, String variationSettings) {
        this.uri = uri;
        this.variationSettings = variationSettings;
    }
}
