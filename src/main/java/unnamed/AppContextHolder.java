package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;

/** The view models of one owner, by key; appContext is the application, once known. */
public final class AppContextHolder {

    public static Context appContext;

    public final LinkedHashMap entries = new LinkedHashMap();

    /** Clears every view model and forgets them. */
    public void clear() {
        for (Object model : this.entries.values()) {
            ((AppContainer) model).clear();
        }
        this.entries.clear();
    }
}
