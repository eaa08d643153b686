package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The intro's icon-style preview: the same app icons in each of five styles (STYLES), one style
 * shown at a time on the tiles and the chip of that style marked, stepping on every 1.7 s while
 * autoPlay. The styled icons are drawn on a worker thread (loading) into pages.
 */
public final class PreviewAnimator {
    /** Default, dark, clear, bubble and tinted. */
    public static final int[] STYLES = {0, 1, 2, 3, 4};

    public final Context context;
    public final ImageView[] tileViews;
    public final int[] iconIds;
    public final int iconSize;
    public final ImageView[] thumbViews;
    public final TextView[] labelViews;
    public final int adaptiveIconSize;
    public final View tintView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tickRunnable = new MultiTaskRunnable2(this, (byte) 23);
    public boolean autoPlay = true;
    public boolean running;
    public boolean loading;
    public Bitmap[][] pages;
    public int currentIndex;

    public PreviewAnimator(Context context, ImageView[] tileViews, int[] iconIds, int iconSize, ImageView[] thumbViews,
                           TextView[] labelViews, int adaptiveIconSize, View tintView) {
        this.context = context.getApplicationContext();
        this.tileViews = tileViews;
        this.iconIds = iconIds;
        this.iconSize = iconSize;
        this.thumbViews = thumbViews;
        this.labelViews = labelViews;
        this.adaptiveIconSize = adaptiveIconSize;
        this.tintView = tintView;
        this.loading = true;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchRunnable2(this, (byte) 20));
        executor.shutdown();
    }

    /** Shows the icons in style index, and marks that style's chip. */
    public void showPage(int index, boolean animate) {
        currentIndex = index;
        if (pages == null || index < 0 || index >= pages.length) {
            return;
        }
        for (int i = 0; i < tileViews.length && i < pages[index].length; i++) {
            Bitmap bitmap = pages[index][i];
            if (bitmap == null) {
                continue;
            }
            ImageView view = tileViews[i];
            view.setImageBitmap(bitmap);
            if (animate) {
                view.setAlpha(0.4f);
                view.animate().alpha(1f).setDuration(250L).start();
            }
        }
        for (int i = 0; i < labelViews.length; i++) {
            labelViews[i].setSelected(i == index);
            thumbViews[i].setSelected(i == index);
        }
        if (tintView != null) {
            tintView.setVisibility(STYLES[index] == 4 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
