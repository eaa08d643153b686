/*
 * View holder for one explorer row that looks up the row's name, meta, icon, background and check
 * views once, at construction, so binding code can reuse them. It also records whether the row is
 * shown in check mode.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class ExplorerRowHolder extends BaseViewHolder {
    public final boolean checkMode;
    public final ImageView checkView;
    public final ImageView iconView;
    public final TextView metaView;
    public final TextView nameView;
    public final View rowBackground;

    public ExplorerRowHolder(View view, boolean checkMode) {
        super(view);
        this.checkMode = checkMode;
        this.nameView = (TextView) view.findViewById(R.id.explorer_resName);
        this.metaView = (TextView) view.findViewById(R.id.explorer_resMeta);
        this.iconView = (ImageView) view.findViewById(R.id.explorer_resIcon);
        this.rowBackground = view.findViewById(R.id.rowbg);
        this.checkView = (ImageView) view.findViewById(R.id.iv_check);
    }
}
