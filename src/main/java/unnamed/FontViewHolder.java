package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** A font row of the store: its preview, name, download count and Apply button. */
public class FontViewHolder extends BaseViewHolder {
    public ImageView preview;
    public Button applyButton;
    public TextView fontName;
    public TextView downloads;

    public FontViewHolder(View itemView) {
        super(itemView);
    }
}
