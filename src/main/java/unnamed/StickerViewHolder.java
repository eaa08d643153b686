package unnamed;

import android.view.View;
import android.widget.ImageView;

/** A sticker tile: the sticker, its download button and the progress shown while it downloads. */
public class StickerViewHolder extends BaseViewHolder {
    public ImageView sticker;
    public ImageView downloadButton;
    public View progress;

    public StickerViewHolder(View itemView) {
        super(itemView);
    }
}
