/*
 * Wraps a LocaleListWrapper; EMPTY is built once, around the platform's empty list.
 */
package unnamed;

import android.os.LocaleList;

/** The app's locales; EMPTY holds none. */
public final class LocaleSet {
    public static final LocaleSet EMPTY = new LocaleSet(new LocaleListWrapper(LocaleList.getEmptyLocaleList()));

    public final LocaleListWrapper impl;

    public LocaleSet(LocaleListWrapper impl) {
        this.impl = impl;
    }
}
