package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The header row of an app section: its title and the expand icon.
 */
public class HeaderViewHolder extends BaseViewHolder {
    public final TextView titleText;
    public final ImageView expandIcon;

    public HeaderViewHolder(View view) {
        super(view);
        this.titleText = view.findViewById(R.id.tv_title);
        this.expandIcon = view.findViewById(R.id.iv_expand);
    }
}
