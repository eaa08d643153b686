package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Loads the emoji font from a font provider, for the callback (cleared when it goes away; read
 * under lock). cleanUp lets go of the callback once loading ends.
 */
public final class EmojiFontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontRequest request;
    public LoaderCallback callback;

    public EmojiFontLoader(Context context, FontRequest request, LoaderCallback callback) {
        this.context = context.getApplicationContext();
        this.request = request;
        this.callback = callback;
    }

    /** The font's file, or a result code telling why there is none (1 no provider, 2 no font). */
    public FontResult fetchFont() {
        try {
            FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
            if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                return new FontResult(null, 1);
            }
            FontsContractCompat.FontInfo[] fonts = result.getFonts();
            if (fonts == null || fonts.length == 0) {
                return new FontResult(null, 2);
            }
            FontsContractCompat.FontInfo font = fonts[0];
            return new FontResult(font.getUri(), font.getResultCode());
        } catch (Exception e) {
            return new FontResult(Uri.EMPTY, 1);
        }
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
