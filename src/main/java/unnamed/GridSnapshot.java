package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Two things share this name.
 * <p>
 * A parking puzzle board: each piece's orientation, length, lane (its fixed row or column) and
 * start position, and the fewest moves that solve it (0 while unknown).
 * <p>
 * Through {@link #getInstance}, the home screen's icon shadow: it draws a soft shadow, a little
 * below the icon, under an icon bitmap of the same size.
 */
public final class GridSnapshot {
    public final boolean[] horizontal;
    public final int[] lengths;
    public final int[] lanes;
    public final int[] positions;
    public final int perfectMoves;

    private static GridSnapshot shadows;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private float density = 1f;

    public GridSnapshot(boolean[] horizontal, int[] lengths, int[] lanes, int[] positions, int perfectMoves) {
        this.horizontal = horizontal;
        this.lengths = lengths;
        this.lanes = lanes;
        this.positions = positions;
        this.perfectMoves = perfectMoves;
    }

    private GridSnapshot(float density) {
        this(new boolean[0], new int[0], new int[0], new int[0], 0);
        this.density = density;
    }

    /** The icon shadow painter. */
    public static synchronized GridSnapshot getInstance(Activity activity) {
        if (shadows == null) shadows = new GridSnapshot(activity.getResources().getDisplayMetrics().density);
        return shadows;
    }

    public Bitmap applyShadow(Bitmap icon) {
        return applyTintedShadow(icon, 1f);
    }

    /** A copy of {@code icon} over its shadow; {@code strength} (0 to 1) sets how dark the shadow is. */
    public synchronized Bitmap applyTintedShadow(Bitmap icon, float strength) {
        int width = icon.getWidth(), height = icon.getHeight();
        float blur = Math.max(1f, Math.min(width, height) * 0.04f);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Bitmap alpha = icon.extractAlpha();
        shadowPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setColor(0xFF000000);
        shadowPaint.setAlpha(Math.round(Math.max(0f, Math.min(1f, strength)) * 90));
        canvas.drawBitmap(alpha, 0f, Math.max(density, height * 0.02f), shadowPaint);
        alpha.recycle();
        canvas.drawBitmap(icon, 0f, 0f, iconPaint);
        return out;
    }
}
