/*
 * Holds the title, subtitle and rounded icon views of one list row.
 */
package unnamed;

import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemViewHolder3 {

    public TextView title;
    public TextView subtitle;
    public RoundedImageView icon;
}
