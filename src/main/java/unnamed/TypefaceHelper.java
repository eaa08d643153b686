package unnamed;

import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

/** The typeface factory of this platform: it opens the first font's file through its provider. */
public final class TypefaceHelper {
    public static final TypefaceFactory impl = (context, fonts, style) -> {
        if (fonts.length == 0 || fonts[0].source == null) {
            return null;
        }
        try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].source, "r", null)) {
            return fd == null ? null : new Typeface.Builder(fd.getFileDescriptor()).build();
        } catch (Exception e) {
            return null;
        }
    };

    private TypefaceHelper() {
    }
}
