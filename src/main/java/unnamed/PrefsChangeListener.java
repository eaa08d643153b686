package unnamed;

import android.content.SharedPreferences;

/**
 * Reloads the shown folder or category when a listing preference changes: hidden or system
 * files, folders first, or the sort order.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final byte kind;
    public final FileListFragment fragment;

    public PrefsChangeListener(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key == null || !fragment.isAdded() || !fragment.isContentShown()) {
            return;
        }
        switch (key) {
            case "showHidden":
            case "showSysFiles":
            case "showDirsFirst":
            case "sort.field":
            case "sort.dir":
                fragment.reloadCategory();
                return;
            default:
                return;
        }
    }
}
