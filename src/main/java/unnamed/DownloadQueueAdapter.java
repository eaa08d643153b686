/*
 * Lists the system download manager's pending, running and paused downloads. refresh, also run by
 * the constructor, rebuilds items from one DownloadManager query and notifies the list; each row
 * is a TextView with the title and a percentage worked out from bytes so far over total.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The system download manager's downloads that are waiting or running, as a list: each row shows
 * the title and how much has arrived. refresh() reads the queue again.
 */
public final class DownloadQueueAdapter extends BaseAdapter {

    /** One queued download: its title, bytes so far and total (-1 when unknown). */
    public static final class Item {
        /**
         * The download manager's id, also returned by getItemId.
         */
        public final long id;
        public final String title;
        public final long done, total;

        Item(long id, String title, long done, long total) {
            this.id = id;
            this.title = title;
            this.done = done;
            this.total = total;
        }
    }

    public final Context context;
    public final List<Item> items = new ArrayList<>();

    public DownloadQueueAdapter(Context context) {
        this.context = context;
        refresh();
    }

    public final void refresh() {
        items.clear();
        DownloadManager dm = context.getSystemService(DownloadManager.class);
        if (dm != null) {
            // The status flags are ORed so one query returns downloads in any of the three states.
            DownloadManager.Query query = new DownloadManager.Query().setFilterByStatus(
                    DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
            // try-with-resources closes the cursor even when reading it throws.
            try (Cursor c = dm.query(query)) {
                if (c != null) {
                    int id = c.getColumnIndex(DownloadManager.COLUMN_ID);
                    int title = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
                    int done = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                    int total = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                    while (c.moveToNext()) {
                        items.add(new Item(c.getLong(id), c.getString(title), c.getLong(done), c.getLong(total)));
                    }
                }
            } catch (RuntimeException e) {
                // A refused query leaves the list empty.
            }
        }
        // Called even without a download manager, so rows shown before are cleared.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Item item = items.get(position);
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // Example: 512 of 2048 bytes shows 25%; a total of zero or less shows an ellipsis instead
        // of being divided by.
        String progress = item.total > 0 ? (item.done * 100 / item.total) + "%" : "\u2026";
        // A null title shows as empty text before the progress.
        view.setText((item.title == null ? "" : item.title) + "  " + progress);
        return view;
    }
}
