package unnamed;

import android.graphics.drawable.Drawable;

/** Loads a gallery card's preview: the drawable resource it names. */
public final class GalleryPreviewCallback implements ImageSource {
    public final int drawableRes;
    public final WidgetPickerDialog dialog;

    public GalleryPreviewCallback(int drawableRes, WidgetPickerDialog dialog) {
        this.drawableRes = drawableRes;
        this.dialog = dialog;
    }

    @Override
    public Drawable loadIcon() {
        return dialog.activity.getDrawable(drawableRes);
    }
}
