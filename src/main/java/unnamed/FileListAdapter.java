/*
 * Binds the file explorer's entries to RecyclerView rows, using a details row or a tile for every
 * row according to the owning fragment's listMode. The search fills filteredEntries and then calls
 * refreshFilter, while setEntries replaces the whole folder and drops the filter. Both copy the
 * list they show, so later changes to the source list only appear after another call. Binding also
 * wires each row's clicks to itemClickHandler. In document mode, binding the last row asks the
 * fragment for the next page.
 */
package unnamed;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.bumptech.glide.Glide;
import com.calroro.computerlauncher2.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The explorer's list: details rows in list mode, tiles in grid mode. entries is what is shown;
 * allEntries keeps the whole folder while a search shows filteredEntries.
 */
public final class FileListAdapter extends RecyclerView.Adapter<ExplorerRowHolder> {
    public final FileListFragment owner;
    public final Activity activity;
    public List entries;
    public final ArrayList allEntries = new ArrayList<>();
    public final ArrayList filteredEntries = new ArrayList<>();
    public boolean selectionMode;
    public boolean allSelected;
    public boolean refreshing;
    public ItemClickHandler itemClickHandler;

    public FileListAdapter(FileListFragment owner, Activity activity, ArrayList entries) {
        this.owner = owner;
        this.activity = activity;
        // Copied, so entries and allEntries start equal but are separate lists.
        this.entries = new ArrayList<>(entries);
        this.allEntries.addAll(entries);
    }

    public final void setItemClickHandler(ItemClickHandler handler) {
        this.itemClickHandler = handler;
    }

    /**
     * Replaces the folder's entries; any search filter is dropped.
     */
    public final void setEntries(ArrayList list) {
        allEntries.clear();
        allEntries.addAll(list);
        entries = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Shows filteredEntries, as the search has just set them.
     */
    public final void refreshFilter() {
        entries = new ArrayList<>(filteredEntries);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row gets the same type, so a listMode change only shows once rows are created
        // again.
        return owner.listMode ? 0 : 1;
    }

    @Override
    public final ExplorerRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(viewType == 0 ? R.layout.wfm_explorer_row : R.layout.wfm_explorer_tile, parent, false);
        // The flag tells the holder whether it is a details row; binding checks metaView and
        // checkView for null before using them.
        return new ExplorerRowHolder(view, viewType == 0);
    }

    @Override
    public final void onBindViewHolder(ExplorerRowHolder holder, int position) {
        FileListEntry entry = (FileListEntry) entries.get(position);
        holder.nameView.setText(entry.getName());
        if (holder.metaView != null) {
            String date = entry.getLastModified() == null ? ""
                    : DateFormat.getMediumDateFormat(activity).format(entry.getLastModified());
            // Folders show only the date; files add four spaces and the formatted size.
            holder.metaView.setText(entry.isDirectory() ? date
                    : date + "    " + LauncherUtil.formatFileSize(entry.getSize()));
        }
        File file = entry.getFile();
        // Clearing first keeps a pending Glide load from a recycled row off this entry's icon.
        Glide.with(activity).clear(holder.iconView);
        if (entry.isDirectory()) {
            holder.iconView.setImageResource(R.drawable.ic_wfm_folder);
        } else if (file != null && (LauncherUtil.isImageFile(file) || LauncherUtil.isVideoFile(activity, file))) {
            Glide.with(activity).load(file).centerCrop().into(holder.iconView);
        } else if (file != null) {
            holder.iconView.setImageDrawable(LauncherUtil.getFileIcon(activity, file));
        } else {
            holder.iconView.setImageResource(R.drawable.filetype_generic);
        }
        boolean selected = entry.isSelected();
        // The activated background marks selection in both layouts, and the checkbox shows only in
        // selection mode.
        holder.rowBackground.setActivated(selected);
        if (holder.checkView != null) {
            holder.checkView.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
            holder.checkView.setImageResource(selected ? android.R.drawable.checkbox_on_background
                    : android.R.drawable.checkbox_off_background);
        }
        // New listeners are set on each bind; the shared itemClickHandler is read when the row is
        // clicked, not when it is bound.
        holder.itemView.setOnClickListener(new RowClick(this, holder, false));
        holder.itemView.setOnLongClickListener(new RowClick(this, holder, true));
        // Reaching the last row of a document folder asks for its next page.
        if (owner.documentMode && position == entries.size() - 1) {
            owner.loadMoreDocuments(owner.loadGeneration);
        }
    }

    public static final class RowClick implements View.OnClickListener, View.OnLongClickListener {
        public final FileListAdapter adapter;
        public final ExplorerRowHolder holder;
        public final boolean longPress;

        public RowClick(FileListAdapter adapter, ExplorerRowHolder holder, boolean longPress) {
            this.adapter = adapter;
            this.holder = holder;
            this.longPress = longPress;
        }

        @Override
        public final void onClick(View view) {
            if (adapter.itemClickHandler != null) {
                // The position is read at click time, so it accounts for rows inserted or removed
                // since binding.
                adapter.itemClickHandler.onItemClick(holder.getAdapterPosition());
            }
        }

        @Override
        public final boolean onLongClick(View view) {
            if (adapter.itemClickHandler != null) {
                adapter.itemClickHandler.onItemLongClick(holder.getAdapterPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }
    }
}
