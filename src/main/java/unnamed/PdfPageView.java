package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.util.LruCache;
import android.view.View;

import java.io.IOException;
import java.util.HashSet;

/**
 * Shows a PDF's pages one under the other, each as wide as the view at zoom 1. Positions are in
 * those "page units": pageTops holds where each page starts and pageRatios each page's height
 * over its width. Whole pages come from pageCache; when zoomed in, a sharper tile of what shows,
 * hiResBitmap over hiResBounds, is rendered on renderHandler's thread.
 */
public final class PdfPageView extends View {

    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint blankPaint = new Paint();
    public final RectF pageBounds = new RectF();
    public final RectF hiResBounds = new RectF();
    public final RectF drawRect = new RectF();
    public final LruCache<Integer, Bitmap> pageCache = new LruCache<>(8);
    public final HashSet<Integer> pendingPages = new HashSet<>();
    public final Handler renderHandler;
    public PdfRenderer renderer;
    public float[] pageTops = new float[0];
    public float[] pageRatios = new float[0];
    public float pageWidth;
    public float zoom = 1.0f;
    public float scrollOffsetX;
    public float scrollOffsetY;
    public Bitmap pageBitmap;
    public Bitmap hiResBitmap;
    public int renderGeneration;
    public int renderToken;

    public PdfPageView(Context context) {
        super(context);
        HandlerThread thread = new HandlerThread("pdf-render");
        thread.start();
        renderHandler = new Handler(thread.getLooper());
        blankPaint.setColor(0xFFFFFFFF);
    }

    public static TimerToolOwner openDocument(ParcelFileDescriptor descriptor) throws IOException {
        return TimerToolOwner.of(new PdfRenderer(descriptor));
    }

    /** The page under the middle of the view. */
    public final int pageCurrent() {
        float middle = (scrollOffsetY + getHeight() / 2.0f) / zoom;
        int page = 0;
        while (page + 1 < pageTops.length && pageTops[page + 1] <= middle) {
            page++;
        }
        return page;
    }

    /** Where the pages' left edges are, in page units. */
    public final float pageLeft() {
        return 0.0f;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-scrollOffsetX, -scrollOffsetY);
        canvas.scale(zoom, zoom);
        float left = pageLeft();
        for (int page = 0; page < pageTops.length; page++) {
            float top = pageTops[page];
            drawRect.set(left, top, left + pageWidth, top + pageWidth * pageRatios[page]);
            Bitmap bitmap = pageCache.get(page);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.drawBitmap(bitmap, null, drawRect, bitmapPaint);
            } else {
                canvas.drawRect(drawRect, blankPaint);
            }
        }
        if (pageBitmap != null && !pageBitmap.isRecycled()) {
            canvas.drawBitmap(pageBitmap, null, pageBounds, bitmapPaint);
        }
        if (hiResBitmap != null && !hiResBitmap.isRecycled()) {
            canvas.drawBitmap(hiResBitmap, null, hiResBounds, bitmapPaint);
        }
        canvas.restore();
    }
}
