/*
 * Turns a position in the explorer list into an action on its fragment. Each call reads the list
 * state through fragment.adapter, so it sees the current entries and selectionMode flag. Both
 * handlers ignore positions outside the entries. Whenever they change the selection, they finish
 * with updateCommandBar so the bar matches it.
 */
package unnamed;

import com.calroro.computerlauncher2.model.FileListEntry;

/**
 * Taps on the explorer's list. In selection mode a tap toggles the entry; otherwise it opens it.
 * A long press starts selection mode with that entry selected.
 */
public final class ItemClickHandler {
    public final byte kind;
    public final FileListFragment fragment;

    public ItemClickHandler(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final void onItemClick(int position) {
        FileListAdapter adapter = fragment.adapter;
        // Positions outside 0 to size-1, including -1, do nothing.
        if (position < 0 || position >= adapter.entries.size()) {
            return;
        }
        if (adapter.selectionMode) {
            fragment.toggleSelection(position);
            fragment.updateCommandBar();
            return;
        }
        FileListEntry entry = (FileListEntry) adapter.entries.get(position);
        // A document entry takes precedence over a plain file; an entry with neither opens
        // nothing.
        if (entry.getDocumentFile() != null) {
            fragment.openDocument(entry.getDocumentFile());
        } else if (entry.getFile() != null) {
            fragment.openFile(entry.getFile());
        }
    }

    public final void onItemLongClick(int position) {
        FileListAdapter adapter = fragment.adapter;
        if (position < 0 || position >= adapter.entries.size()) {
            return;
        }
        // If this first toggle leaves nothing selected, selection mode is left again at once;
        // otherwise the adapter is told its whole data set changed, not just one row.
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            fragment.toggleSelection(position);
            if (fragment.getSelectedEntries().isEmpty()) {
                fragment.exitSelection();
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // While selection mode is already on, a long press acts like a tap and toggles the
            // entry.
            fragment.toggleSelection(position);
        }
        fragment.updateCommandBar();
    }
}
