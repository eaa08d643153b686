/*
 * Looks up the card, preview image and pro badge once per row view, so binding reuses them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class WidgetPickerViewHolder2 extends RecyclerHolder {
    public final View pickerCard;
    public final ImageView previewImage;
    public final ImageView proBadge;

    public WidgetPickerViewHolder2(View view) {
        super(view);
        this.pickerCard = view.findViewById(R.id.widget_picker_page_card);
        // findViewById returns null for a missing id; a non-ImageView view fails the cast.
        this.previewImage = (ImageView) view.findViewById(R.id.widget_preview);
        this.proBadge = (ImageView) view.findViewById(R.id.widget_picker_page_pro);
    }
}
