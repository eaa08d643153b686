package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** An app's row of shortcuts: its icon, name and the list of its shortcuts; the adapter fills them. */
public class ShortcutViewHolder extends BaseViewHolder {
    public ImageView icon;
    public TextView appName;
    public RecyclerView shortcutList;

    public ShortcutViewHolder(View itemView) {
        super(itemView);
    }
}
