/*
 * Caches one list row's header, icon, name and divider views, each looked up by id once in the
 * constructor. Binding code can then reuse them without searching again. The layout must give the
 * icon as an ImageView and the name as a TextView, or the casts fail.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class WidgetPickerViewHolder extends RecyclerHolder {
    public final View divider;
    public final View head;
    public final ImageView icon;
    public final TextView name;

    public WidgetPickerViewHolder(View view) {
        super(view);
        this.head = view.findViewById(R.id.widget_picker_app_head);
        this.icon = (ImageView) view.findViewById(R.id.widget_picker_app_icon);
        this.name = (TextView) view.findViewById(R.id.widget_picker_app_name);
        this.divider = view.findViewById(R.id.widget_picker_app_divider);
    }
}
