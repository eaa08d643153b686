package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A cell of the icon picker: the icon on a rounded background whose colour the adapter sets, and its name. */
public final class IconViewHolder extends RecyclerHolder {
    public final ImageView icon;
    public final TextView label;
    public final GradientDrawable background;

    public IconViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.iv_icon);
        this.label = itemView.findViewById(R.id.tv_label);
        this.background = new GradientDrawable();
        this.background.setCornerRadius(12.0f * itemView.getResources().getDisplayMetrics().density);
        this.icon.setBackground(this.background);
    }
}
