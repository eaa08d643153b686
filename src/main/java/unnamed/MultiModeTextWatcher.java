/*
 * Text watcher whose mode byte decides what a finished edit does. Mode 0 filters a search
 * adapter's app list, mode 1 saves the text to the preferences held by a PrefsHolder, and any
 * other mode saves it to a RandomToolView's preferences. Only afterTextChanged acts, since the
 * before and during callbacks have no cases. owner and data are cast per mode, so they must match
 * the mode given.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

public class MultiModeTextWatcher implements TextWatcher {
    public final byte mode;
    public final Object owner;
    public final Object data;
    public final TextView textView;

    public MultiModeTextWatcher(Object owner, Object data, TextView textView, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
        this.textView = textView;
    }

    private final void beforeSearchTextChanged(int start, int count, int after, CharSequence s) {}

    private final void onSearchTextChanged(int start, int before, int count, CharSequence s) {}

    private final void beforePrefTextChanged(int start, int count, int after, CharSequence s) {}

    private final void onPrefTextChanged(int start, int before, int count, CharSequence s) {}

    private final void beforeStoredTextChanged(int start, int count, int after, CharSequence s) {}

    private final void onStoredTextChanged(int start, int before, int count, CharSequence s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0:
                filterApps(s);
                break;

            case 1:
                onChangeStubD(s);
                break;

            default:
                onChangeStubE(s);
        }
    }

    private void filterApps(Editable s) {
        AppSearchAdapter adapter = (AppSearchAdapter) ((HolderWrapper) owner).secondary;
        View appNameSearchPlaceHolder = (View) this.data;
        TextView textView = this.textView;
        // 8 is View.GONE and 0 is View.VISIBLE, so the placeholder shows only while text is
        // present. It uses the untrimmed length, so spaces alone still show it.
        appNameSearchPlaceHolder.setVisibility((s.length() <= 0 ? 8 : 0));

        final String query = s.toString();
        final ArrayList<IconItem> followerList = (ArrayList<IconItem>) adapter.items;
        // The query is trimmed and lower-cased, so a query of only spaces becomes empty and
        // matches every app.
        final String keyword = query.trim().toLowerCase(Locale.ROOT);
        final ArrayList<IconItem> searchedApps = (ArrayList<IconItem>) adapter.extra;

        //Add apps to displayed app list based on search query.
        searchedApps.clear();
        // searchedApps is adapter.extra itself, cleared just above and refilled here in place
        // rather than replaced.
        for (int i = 0; i < followerList.size(); i++) {
            IconItem app = followerList.get(i);
            // A name matches either with underscores and hyphens read as spaces or as written, so
            // the keyword "my app" finds "My_App".
            if (keyword.isEmpty() ||
                    app.name.replace('_', ' ').replace('-', ' ').toLowerCase(Locale.ROOT).contains(keyword)
                    || app.name.toLowerCase(Locale.ROOT).contains(keyword)
            ) {
                searchedApps.add(app);
            }
        }

        //Refresh app list.
        adapter.notifyListChanged();

        //Display no apps found text if no app found based on query.
        textView.setVisibility((((ArrayList<IconItem>) adapter.extra).size() == 0 ? 0 : 8));
    }

    /**
     * Saves the EditText's current text, not the Editable passed in, under the key held in data;
     * apply writes in the background.
     */
    private void onChangeStubD(Editable s) {
        ((SharedPreferences) ((PrefsHolder) owner).store).edit().putString((String) data, ((EditText) textView).getText().toString()).apply();
    }

    /**
     * Does the same save as mode 1, but into the RandomToolView's prefs, and then calls refresh.
     */
    private void onChangeStubE(Editable s) {
        RandomToolView owner = (RandomToolView) this.owner;
        owner.prefs.edit().putString((String) data, ((EditText) textView).getText().toString()).apply();
        refresh();
    }

    public void refresh() {
        switch (mode) {
        }
    }
}
