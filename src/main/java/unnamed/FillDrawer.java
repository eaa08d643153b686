package unnamed;

import android.graphics.Paint;

/** Draws a page indicator dot filled with one colour, with its paint. */
public class FillDrawer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
