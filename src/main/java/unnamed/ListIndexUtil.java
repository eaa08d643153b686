package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets a store list's adapter. The list kind (1 ringtones, 2 fonts, 3 themes and wallpapers) names
 * the row layout that native ads between the rows would take; ads are not rebuilt, so the list
 * shows the adapter's own rows only.
 */
public final class ListIndexUtil {
    private ListIndexUtil() {
    }

    public static void applyAdapter(Context context, RecyclerView list, RecyclerView.Adapter adapter, int kind) {
        list.setAdapter(adapter);
    }
}
