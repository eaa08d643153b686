package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** The QR maker's code: a square image as wide as it may be, but never wider than maxSize. */
public final class QrImageView extends ImageView {

    public final int maxSize;

    public QrImageView(Context context, int maxSize) {
        super(context);
        this.maxSize = maxSize;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? maxSize : MeasureSpec.getSize(widthMeasureSpec);
        int size = Math.min(width, maxSize);
        setMeasuredDimension(size, size);
    }
}
