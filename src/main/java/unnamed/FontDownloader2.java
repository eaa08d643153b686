package unnamed;

import android.graphics.Typeface;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Downloads of font files: the shared client (made once, under INSTANCE) and the urls being fetched. */
public final class FontDownloader2 {
    public static final FontDownloader2 INSTANCE = new FontDownloader2();
    public static volatile HttpClient2 httpClient;
    public static final Set<String> inFlight = Collections.synchronizedSet(new HashSet<>());

    private FontDownloader2() {
    }

    /** The downloaded file as a typeface, or null (and the file deleted) when it is no font. */
    public static Typeface verify(File file, String url) {
        try {
            Typeface typeface = file.length() > 0 ? Typeface.createFromFile(file) : null;
            if (typeface != null) {
                return typeface;
            }
        } catch (RuntimeException ignored) {
        }
        file.delete();
        return null;
    }
}
