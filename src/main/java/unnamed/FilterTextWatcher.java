/*
 * Rebuilds the adapter from the full list after each edit of the search text. An item is kept only
 * if every whitespace-separated word appears in its lowercased text, in any order. Blank text
 * gives a single empty word that is skipped, so every item shows. The kind field is not read here.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters a list dialog as its search text changes: the adapter shows the items of the full
 * list whose search text holds every typed word. Kind 1 filters world-clock zones.
 */
public final class FilterTextWatcher implements TextWatcher {

    public final ArrayAdapter adapter;
    public final ArrayList all;
    public final byte kind;

    public FilterTextWatcher(ArrayAdapter adapter, ArrayList all, byte kind) {
        this.adapter = adapter;
        this.all = all;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable text) {
        // Example: "  New  York " becomes ["new", "york"].
        String[] words = text.toString().trim().toLowerCase(Locale.getDefault()).split("\\s+");
        // Change notices are held off while clearing and adding, so the list redraws once, on the
        // final notify.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (Object item : all) {
            // A ZoneEntry's searchable text is used as it is, not lowercased here. Any other item
            // is lowercased from its string form.
            String haystack = item instanceof ZoneEntry ? ((ZoneEntry) item).searchable
                    : String.valueOf(item).toLowerCase(Locale.getDefault());
            boolean matches = true;
            for (String word : words) {
                if (!word.isEmpty() && !haystack.contains(word)) {
                    matches = false;
                    break;
                }
            }
            if (matches) adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }
}
