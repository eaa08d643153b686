package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.List;

/** Loads downloadable fonts from font providers. */
public final class FontRequestWorker {
    private FontRequestWorker() {
    }

    /**
     * The typeface of the first request that a provider answers with fonts. The codes are the
     * provider's status when it fails, 1 when it finds no font, and -3 when the font can't be built.
     */
    public static FontRequestResult b(String name, Context context, List requests, int style) {
        int code = 1;
        for (Object o : requests) {
            FontProviderQuery request = (FontProviderQuery) o;
            try {
                FontsContract.FontFamilyResult family = FontsContract.fetchFonts(context, null,
                        new FontRequest(request.providerAuthority, request.providerPackage, request.query));
                if (family.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                    code = family.getStatusCode();
                    continue;
                }
                FontsContract.FontInfo[] fonts = family.getFonts();
                if (fonts == null || fonts.length == 0) {
                    continue;
                }
                Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
                if (typeface == null) {
                    return new FontRequestResult(-3);
                }
                return new FontRequestResult(Typeface.create(typeface, style));
            } catch (Exception e) {
                code = -3;
            }
        }
        return new FontRequestResult(code);
    }
}
