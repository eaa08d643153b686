package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;

/**
 * Renders, on the PDF view's render thread, the part of one page that shows at the current zoom,
 * and hands it to the view unless a newer request has replaced this one.
 */
public final class PageRenderTask implements Runnable {

    public final PdfPageView view;
    public final int generation;
    public final int width;
    public final int height;
    public final PdfRenderer renderer;
    public final int page;
    public final float zoom;
    public final RectF visible;
    public final float pageLeft;
    public final float pageTop;

    public PageRenderTask(PdfPageView view, int generation, int width, int height, PdfRenderer renderer,
                          int page, float zoom, RectF visible, float pageLeft, float pageTop) {
        this.view = view;
        this.generation = generation;
        this.width = width;
        this.height = height;
        this.renderer = renderer;
        this.page = page;
        this.zoom = zoom;
        this.visible = visible;
        this.pageLeft = pageLeft;
        this.pageTop = pageTop;
    }

    @Override
    public final void run() {
        if (generation != view.renderGeneration || width <= 0 || height <= 0) {
            return;
        }
        Bitmap tile;
        try (PdfRenderer.Page pdfPage = renderer.openPage(page)) {
            tile = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            tile.eraseColor(0xFFFFFFFF);
            // Page points to page units, then to screen pixels, with the visible corner at 0,0.
            float scale = view.pageWidth / pdfPage.getWidth() * zoom;
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(-(visible.left - pageLeft) * zoom, -(visible.top - pageTop) * zoom);
            pdfPage.render(tile, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (RuntimeException | OutOfMemoryError e) {
            return;
        }
        view.post(() -> {
            if (generation != view.renderGeneration || view.renderer != renderer) {
                tile.recycle();
                return;
            }
            view.hiResBitmap = tile;
            view.hiResBounds.set(visible);
            view.invalidate();
        });
    }
}
