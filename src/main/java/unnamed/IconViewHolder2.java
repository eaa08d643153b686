/*
 * Looks up the icon and label views by id once, in the constructor, so later code reads them from
 * the fields instead of searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** Holds the icon and label views of a row. */
public final class IconViewHolder2 extends PowerPopupItemViewHolder {
    public final ImageView icon;
    public final TextView  label;
    public IconViewHolder2(View v) {
        super(v);
        this.icon  = v.findViewById(R.id.ivIcon);
        this.label = v.findViewById(R.id.tvLabel);
    }
}
