/*
 * Builds a platform Font from a font entry whose URI uses the systemfont scheme, taking the family
 * name from the URI authority. It returns null when the family is missing, resolves only to the
 * default typeface, yields no font, or cannot be cloned with the requested variation settings, so
 * the caller can fall back.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontBuilder extends TypefaceCompatBase {
    @Override
    public final Font buildFont(FontEntry entry) {
        Font font;
        Uri uri = entry.uri;
        String familyName = null;
        if (Objects.equals(uri.getScheme(), "systemfont")) {
            familyName = uri.getAuthority();
        }
        if (familyName != null) {
            Typeface typeface = Typeface.create(familyName, 0);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
            // A family the system does not know resolves to the default typeface, so equality with
            // the default normal typeface is treated as not found.
            if (typeface == null || typeface.equals(defaultTypeface)) {
                typeface = null;
            }
            if (!(typeface == null || (font = FontHelper.firstFontOf(typeface)) == null)) {
                String variationSettings = entry.variationSettings;
                // Null or empty variation settings return the system font unchanged; otherwise a
                // copy is built with the settings applied.
                if (TextUtils.isEmpty(variationSettings)) {
                    return font;
                }
                try {
                    return new Font.Builder(font).setFontVariationSettings(variationSettings).build();
                } catch (IOException unused) {
                    Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
                    return null;
                }
            }
        }
        return null;
    }
}
