/*
 * Text watcher for a FileListFragment whose behaviour depends on the mode byte. Mode 0 acts only
 * after text changes, by asking the owner to schedule a refresh. Other modes filter on every
 * change: they rebuild the adapter's filtered list from all entries using a case-insensitive name
 * substring match. They then tell the adapter to refresh and update the fragment's empty state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.calroro.computerlauncher2.model.FileListEntry;

import java.util.Iterator;

public final class FileSearchWatcher implements TextWatcher {
    public final byte mode;
    public final FileListFragment owner;

    public FileSearchWatcher(FileListFragment owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    private final void noteAfterText(Editable editable) {
    }

    private final void noteBeforeText(int start, int before, int count, CharSequence sequence) {
    }

    private final void noteOnText(int start, int before, int count, CharSequence sequence) {
    }

    private final void noteTextChange(int start, int before, int count, CharSequence sequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                if (FileListFragment.hasClip) {
                }
                this.owner.scheduleRefresh();
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        byte b = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            default:
                FileListAdapter fileListAdapter = this.owner.adapter;
                // Filtering is skipped while there is no adapter or while the owner is navigating,
                // so the list is not refiltered mid-navigation.
                if (fileListAdapter != null && !this.owner.navigating) {
                    String string = s.toString();
                    // The filtered list is cleared first and then refilled, so it never keeps
                    // stale matches; empty text restores every entry.
                    fileListAdapter.filteredEntries.clear();
                    if (string.isEmpty()) {
                        fileListAdapter.filteredEntries.addAll(fileListAdapter.allEntries);
                    } else {
                        Iterator it2 = fileListAdapter.allEntries.iterator();
                        while (it2.hasNext()) {
                            FileListEntry fileListEntry = (FileListEntry) it2.next();
                            // Both sides are lowercased, so typing "doc" matches "MyDocs.txt". The
                            // no-argument toLowerCase uses the default locale.
                            if (fileListEntry.getName().toLowerCase().contains(string.toLowerCase())) {
                                fileListAdapter.filteredEntries.add(fileListEntry);
                            }
                        }
                    }
                    fileListAdapter.refreshFilter();
                    FileListFragment fileListFragment = fileListAdapter.owner;
                    // The empty state is computed from the fragment's entries list, and only when
                    // its empty-text view exists.
                    if (fileListFragment.emptyText != null) {
                        fileListFragment.updateEmptyState(fileListFragment.entries.isEmpty());
                    }
                }
                return;
        }
    }
}
