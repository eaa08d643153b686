/*
 * Holds one LocaleList in a final field that is set once by the constructor.
 */
package unnamed;

import android.os.LocaleList;

/** A platform {@link LocaleList}. */
public final class LocaleListWrapper {
    public final LocaleList list;

    public LocaleListWrapper(LocaleList list) {
        this.list = list;
    }
}
