/*
 * The loader delivers an opened document to show, which measures each page's aspect ratio and
 * hands off to layoutPages. layoutPages lays the pages out top to bottom at the view's width, then
 * scrollBy clamps the scroll, queues renders and updates the label. All state lives in pageView's
 * fields (ratios, tops, width, zoom, scroll offsets, cache and pending set), and pageRatios must
 * be filled before layoutPages runs. Renders and the closing of a document both run on pageView's
 * render thread, so a close always comes after the renders queued before it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.List;

/**
 * The PDF viewer tool: opens a PDF picked in the system's file picker (PdfDocumentLoader opens it
 * off the main thread), shows its pages one under the other in a PdfPageView, scrolled by drag and
 * zoomed by pinch, each page rendered on the view's render thread and, when zoomed in, the part
 * that shows again sharper (TaskRunner3 kind 16). The document and the page reached are kept in
 * the "app_pdf" preferences and reopened next time.
 */
public final class ShapePanel extends ToolPanel {

    /**
     * Passed to launchOpenDocument and checked again in bindItems, so only the result of this
     * panel's own picker request loads a document.
     */
    public static final int REQUEST_OPEN = 9801;
    /** The gap between pages, in page units. */
    public static final float GAP = 12F;

    public final ToolActivity activity;
    public final SharedPreferences prefs;
    public final PdfPageView pageView;
    public final PdfDocumentLoader loader;
    public final TextView pageLabel;
    public final View emptyView;
    public final TaskRunner3 sharpen;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector dragDetector;
    /**
     * The document on screen, whose primary is the PdfRenderer. closeDocument clears it.
     */
    public TimerToolOwner document;

    public ShapePanel(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        prefs = activity.getSharedPreferences("app_pdf", Context.MODE_PRIVATE);
        LinearLayout column = ViewFactory2.createColumn(activity);
        addView(column);

        LinearLayout bar = ViewFactory2.createRow(activity);
        bar.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(8));
        pageLabel = ViewFactory2.createText(activity, 15, R.color.tg_text_secondary, true);
        bar.addView(pageLabel, DialogHelper.weightParams());
        bar.addView(ViewFactory2.createButton(activity, activity.getString(R.string.ap_pdf_open), v -> open()));
        column.addView(bar);

        pageView = new PdfPageView(activity);
        loader = new PdfDocumentLoader(activity) {
            @Override
            public void onLoaded(int request, TimerToolOwner opened, Uri uri, int messageId, String label, int index) {
                super.onLoaded(request, opened, uri, messageId, label, index);
                // A result whose request number is not the loader's current requestId is never
                // shown.
                if (request == requestId) show(this.document, index);
            }
        };
        // pageView goes in at index 0, so emptyView, added after it, draws on top of it in the
        // FrameLayout.
        loader.addView(pageView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        emptyView = DialogHelper.createEmptyView(activity, activity.getString(R.string.ap_pdf_empty),
                activity.getString(R.string.ap_pdf_empty_hint));
        loader.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        column.addView(loader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1F));

        // Posted 150 ms after each lift of a finger to redraw the visible part sharper.
        sharpen = new TaskRunner3(pageView, (byte) 16);
        scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        dragDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                scrollBy(dx, dy);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // Above 1.05 times, the factor 1/zoom brings the view back to 1 (at zoom 3 the
                // factor is 1/3). Otherwise the view zooms to twice its size.
                zoomBy(pageView.zoom > 1.05F ? 1F / pageView.zoom : 2F, event.getX(), event.getY());
                return true;
            }
        });
        pageView.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            // The drag detector sees events only while no pinch is under way, so a pinch does not
            // also scroll the pages.
            if (!scaleDetector.isInProgress()) dragDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                // Removing the pending sharpen first leaves at most one queued, and it runs 150 ms
                // after the last lift.
                pageView.removeCallbacks(sharpen);
                pageView.postDelayed(sharpen, 150L);
            }
            // Every event is consumed so the view keeps getting the rest of each gesture.
            return true;
        });
        pageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Only a width change matters, because page heights are derived from the width. The
            // current page is kept across the relayout.
            if (right - left != oldRight - oldLeft && pageView.renderer != null) layoutPages(pageView.pageCurrent());
        });

        // With no pages laid out yet, this shows the saved name, or a blank label.
        showPage();
        String saved = prefs.getString("uri", "");
        if (!saved.isEmpty()) {
            Uri uri = Uri.parse(saved);
            emptyView.setVisibility(GONE);
            // Reopens the saved document at the saved page. The empty view is hidden before the
            // load finishes.
            loader.load(uri, prefs.getString("name", ""), prefs.getInt("page", 0));
        }
    }

    public final void open() {
        activity.launchOpenDocument(REQUEST_OPEN, "application/pdf");
    }

    @Override
    public void bindItems(int requestCode, List uris) {
        // Other request codes and an empty pick are ignored, and only the first URI is used.
        if (requestCode != REQUEST_OPEN || uris.isEmpty()) return;
        Uri uri = (Uri) uris.get(0);
        try {
            // Kept so the document can be reopened after a restart.
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (SecurityException notPersistable) {
            // A permission that cannot be kept is logged, and the document still loads for now.
            Logger3.d("PdfViewer", notPersistable);
        }
        String name = DialogHelper.queryDisplayName(activity, uri);
        // A newly picked document always starts at page 0.
        prefs.edit().putString("uri", uri.toString()).putString("name", name).putInt("page", 0).apply();
        emptyView.setVisibility(GONE);
        loader.load(uri, name, 0);
    }

    /** Puts the opened document in the view at the page; null clears it. */
    public final void show(TimerToolOwner opened, int page) {
        // The previous document is closed before the fields are replaced, and the cleared cache
        // and queue keep pages of the old document from being drawn.
        closeDocument();
        document = opened;
        PdfRenderer renderer = opened == null ? null : (PdfRenderer) opened.primary;
        pageView.renderer = renderer;
        pageView.pageCache.evictAll();
        pageView.pendingPages.clear();
        pageView.hiResBitmap = null;
        pageView.pageBitmap = null;
        pageView.renderGeneration++;
        if (renderer == null) {
            // Empty arrays make scrollBy and requestPages return at once, and make showPage fall
            // back to the saved name.
            pageView.pageTops = new float[0];
            pageView.pageRatios = new float[0];
            pageView.invalidate();
            showPage();
            return;
        }
        int count = renderer.getPageCount();
        pageView.pageRatios = new float[count];
        for (int i = 0; i < count; i++) {
            // PdfRenderer allows only one open page at a time, so each page is closed by
            // try-with-resources before the next one opens. A page 612 wide and 792 high gives a
            // ratio of about 1.294, and the Math.max(1, ...) guards against a zero width.
            try (PdfRenderer.Page pdfPage = renderer.openPage(i)) {
                pageView.pageRatios[i] = pdfPage.getHeight() / (float) Math.max(1, pdfPage.getWidth());
            }
        }
        pageView.zoom = 1F;
        if (pageView.getWidth() > 0) {
            layoutPages(page);
        } else {
            // Before the view is measured its width is 0, so the layout waits until after the next
            // layout pass.
            pageView.post(() -> layoutPages(page));
        }
    }

    /** Places the pages for the view's width and scrolls to the top of the page. */
    public final void layoutPages(int page) {
        int count = pageView.pageRatios.length;
        pageView.pageWidth = pageView.getWidth();
        pageView.pageTops = new float[count];
        float top = 0F;
        for (int i = 0; i < count; i++) {
            pageView.pageTops[i] = top;
            // Tops are in unzoomed pixels. With a width of 1000 and ratios of 1.3 and 1.5, the
            // tops are 0 and 1312.
            top += pageView.pageWidth * pageView.pageRatios[i] + GAP;
        }
        pageView.pageCache.evictAll();
        pageView.pendingPages.clear();
        pageView.scrollOffsetX = 0F;
        // The page is clamped into range, and its top is scaled by zoom because scroll offsets are
        // in zoomed pixels. scrollBy(0, 0) then applies the bounds, queues renders and updates the
        // label.
        pageView.scrollOffsetY = count == 0 ? 0F : pageView.pageTops[Math.max(0, Math.min(count - 1, page))] * pageView.zoom;
        scrollBy(0F, 0F);
    }

    public final void scrollBy(float dx, float dy) {
        int count = pageView.pageTops.length;
        if (count == 0) return;
        float zoom = pageView.zoom;
        float contentHeight = (pageView.pageTops[count - 1] + pageView.pageWidth * pageView.pageRatios[count - 1]) * zoom;
        float contentWidth = pageView.pageWidth * zoom;
        pageView.scrollOffsetX = Math.max(0F, Math.min(contentWidth - pageView.getWidth(), pageView.scrollOffsetX + dx));
        // With content 2812 high at zoom 1 in a view 2000 high, the offset stays between 0 and
        // 812. Content shorter than the view makes the minimum negative, so the offset stays 0.
        pageView.scrollOffsetY = Math.max(0F, Math.min(contentHeight - pageView.getHeight(), pageView.scrollOffsetY + dy));
        requestPages();
        pageView.invalidate();
        showPage();
    }

    /** Zooms by factor around the point x, y of the view, between 1 and 5 times. */
    public final void zoomBy(float factor, float x, float y) {
        float old = pageView.zoom;
        float zoom = Math.max(1F, Math.min(5F, old * factor));
        pageView.zoom = zoom;
        pageView.scrollOffsetX = (pageView.scrollOffsetX + x) * zoom / old - x;
        // This keeps the content under the focus still. With offset 100, focus 200 and zoom going
        // from 1 to 2, the offset becomes (300) * 2 - 200 = 400, and content point 300, now at
        // 600, still sits at 200 in the view.
        pageView.scrollOffsetY = (pageView.scrollOffsetY + y) * zoom / old - y;
        // The sharp bitmap was made for the old zoom, so it is dropped.
        pageView.hiResBitmap = null;
        scrollBy(0F, 0F);
    }

    /** Renders, on the render thread, the pages in and next to the view that are not yet cached. */
    public final void requestPages() {
        PdfRenderer renderer = pageView.renderer;
        if (renderer == null || pageView.pageWidth <= 0) return;
        float top = pageView.scrollOffsetY / pageView.zoom;
        // The visible range, converted to unzoomed page units so it can be compared with pageTops.
        float bottom = (pageView.scrollOffsetY + pageView.getHeight()) / pageView.zoom;
        int width = (int) pageView.pageWidth;
        for (int page = 0; page < pageView.pageTops.length; page++) {
            float pageTop = pageView.pageTops[page];
            float pageBottom = pageTop + pageView.pageWidth * pageView.pageRatios[page];
            // A page counts as near when it lies within one view height above or below the visible
            // range, so it is rendered before it scrolls into view.
            boolean near = pageBottom >= top - pageView.getHeight() && pageTop <= bottom + pageView.getHeight();
            // Cached and already queued pages are skipped, so each page is queued at most once.
            if (!near || pageView.pageCache.get(page) != null || pageView.pendingPages.contains(page)) continue;
            pageView.pendingPages.add(page);
            int number = page;
            int height = Math.max(1, (int) (width * pageView.pageRatios[page]));
            pageView.renderHandler.post(() -> {
                Bitmap bitmap = null;
                // A job queued for a renderer that has since been replaced or cleared renders
                // nothing and posts a null bitmap.
                if (pageView.renderer == renderer) {
                    try (PdfRenderer.Page pdfPage = renderer.openPage(number)) {
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Filled white first, so a page without its own background shows white
                        // rather than transparent.
                        bitmap.eraseColor(0xFFFFFFFF);
                        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    } catch (RuntimeException | OutOfMemoryError e) {
                        // A failed render yields a null bitmap, and the render thread does not
                        // crash.
                        bitmap = null;
                    }
                }
                // The result goes back to the main thread tagged with the page number and the
                // renderer it was made for.
                pageView.post(new UiUpdateTask(pageView, number, bitmap, renderer, (byte) 9));
            });
        }
    }

    public final void showPage() {
        int count = pageView.pageTops.length;
        if (count == 0) {
            // The label shows the saved name only while a URI is saved.
            pageLabel.setText(prefs.getString("uri", "").isEmpty() ? "" : prefs.getString("name", ""));
            return;
        }
        int page = pageView.pageCurrent();
        pageLabel.setText(getContext().getString(R.string.ap_pdf_page, page + 1, count));
        // The page is saved on every label update, so a reopened document returns to it.
        prefs.edit().putInt("page", page).apply();
    }

    /** Closes the open document on the render thread, after any render still queued there. */
    public final void closeDocument() {
        TimerToolOwner old = document;
        // The field is cleared before closing, so a second call finds null and does nothing.
        document = null;
        if (old == null) return;
        PdfRenderer renderer = (PdfRenderer) old.primary;
        // The close is posted rather than run here, so it runs on the render thread after every
        // render already queued on it.
        pageView.renderHandler.post(() -> {
            try {
                renderer.close();
            } catch (RuntimeException alreadyClosed) {
                Logger3.d("PdfViewer", alreadyClosed);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the renderer first makes any render job still queued skip its work. quitSafely
        // lets messages already due, including the posted close, run before the render thread
        // stops.
        pageView.renderer = null;
        closeDocument();
        pageView.renderHandler.getLooper().quitSafely();
    }
}
