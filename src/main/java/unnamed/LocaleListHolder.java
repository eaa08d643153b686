/*
 * Wraps a platform LocaleList so that equals, hashCode and toString all delegate to the wrapped
 * list, making two holders with equal lists compare equal and hash alike.
 */
package unnamed;

import android.os.LocaleList;

/** IMMUTABLE WRAPPER OVER THE PLATFORM LOCALE LIST FOR VALUE SEMANTICS. */
public final class LocaleListHolder {
    public final LocaleList locales;

    public LocaleListHolder(LocaleList localeList) {
        locales = localeList;
    }

    @Override
    public final boolean equals(Object other) {
        LocaleList otherLocales = ((LocaleListHolder) other).locales;
        return locales.equals(otherLocales);
    }

    @Override
    public final int hashCode() {
        return locales.hashCode();
    }

    @Override
    public final String toString() {
        return locales.toString();
    }
}
