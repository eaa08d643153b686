/*
 * Backs a grid with a list of items. The count and the items come from the list, each position
 * serves as its own id, and every cell is an ImageView, reused when the recycled view already is
 * one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** The start menu's grid of app tiles; refresh redraws them, refreshIcons reloads their icons. */
public class GridAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    public GridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view of any other type is dropped for a fresh ImageView. No image or item
        // data is bound here.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        return view;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * notifyDataSetInvalidated tells observers the data set is no longer valid, a stronger signal
     * than the change notice that refresh sends.
     */
    public void refreshIcons() {
        notifyDataSetInvalidated();
    }
}
