package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;

/** Inflates color state lists from XML, with the theme; typedValueCache lends a TypedValue per thread. */
public final class ColorListInflater {
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ColorListInflater() {
    }

    public static ColorStateList inflate(Resources resources, XmlPullParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
