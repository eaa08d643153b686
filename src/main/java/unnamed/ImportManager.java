/*
 * The scanner panel builds its buttons, a status line and a list of page cards, and each action
 * rereads the order file from the folder rather than keeping pages in memory. Picked pictures come
 * in through bindItems; each is copied and scaled on a background thread, and the result is posted
 * to the main thread. Save first asks the activity for a document, and that URI also comes back
 * through bindItems; share writes at once to a new file. The PDF is written off the main thread
 * from the page list read when the write starts. After every change, refresh rebuilds the status
 * and cards.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The document scanner: pages photographed or picked from the gallery, in an order the user can
 * change, made into one PDF to share or save. The pages are JPEG files in the tool's folder,
 * listed in order in its pages.txt. Imports and PDF writing run off the main thread; the counters
 * and callbacks are static, so results that arrive after the screen was rebuilt reach the panel
 * now shown.
 */
public final class ImportManager extends ToolPanel {

    /**
     * The activity hands these codes back to bindItems, which uses them to tell imports from the
     * document chosen for saving.
     */
    public static final int REQUEST_CAMERA = 5301;
    public static final int REQUEST_GALLERY = 5302;
    public static final int REQUEST_SAVE_PDF = 5303;
    /** Longest side a page is kept at. */
    public static final int PAGE_SIDE = 2000;
    /** A4 in PDF points (1/72 inch). */
    public static final int PDF_WIDTH = 595;
    public static final int PDF_HEIGHT = 842;
    public static final String ORDER_FILE = "pages.txt";

    /**
     * Raised once for each picked URI before its copy starts; while it is above zero, refresh
     * shows the importing count instead of the page count.
     */
    public static int pendingImports;
    /**
     * Raised for each PDF write; refresh shows the writing status only when no import is pending.
     */
    public static int pendingTasks;
    /** Run after each import finishes; the panel shown then redraws. */
    public static ConfirmListener onImportsDone;
    /** Run after each PDF is written. */
    public static ConfirmListener onTaskFinished;

    /**
     * The folder holding the page files and the order file; every page operation rereads the order
     * from here.
     */
    public final File dir;
    public final LinearLayout column;
    public final LinearLayout pageList;
    public final TextView status;

    public ImportManager(ToolActivity activity) {
        super(activity);
        dir = FileUtils.getDir(activity, "scanner");
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        LinearLayout actions = DialogHelper.createRow(activity);
        // Camera and gallery results return through bindItems under these codes.
        actions.addView(DialogHelper.textButton(activity, activity.getString(R.string.tl_scanner_camera), true,
                view -> activity.pickFromCamera(REQUEST_CAMERA)), DialogHelper.segmentParams(activity));
        actions.addView(DialogHelper.textButton(activity, activity.getString(R.string.tl_scanner_gallery), false,
                view -> activity.pickImage(REQUEST_GALLERY)), DialogHelper.segmentParams(activity));
        column.addView(actions);
        LinearLayout export = DialogHelper.createRow(activity);
        // A null target makes writePdf write to a new file for sharing instead of to a chosen
        // document.
        export.addView(DialogHelper.textButton(activity, activity.getString(R.string.ap_photokit_share), false,
                view -> writePdf(null)), DialogHelper.segmentParams(activity));
        // Only the document is chosen here; the PDF is written once its URI returns through
        // bindItems.
        export.addView(DialogHelper.textButton(activity, activity.getString(R.string.ap_photokit_save), false,
                view -> activity.requestSaveFile(FileUtils.buildFileName("Scan", "pdf"), REQUEST_SAVE_PDF,
                        "application/pdf")), DialogHelper.segmentParams(activity));
        export.addView(DialogHelper.textButton(activity, activity.getString(R.string.ap_scanner_clear), false,
                new ClickActionListener(this, activity, (byte) 11)), DialogHelper.segmentParams(activity));
        column.addView(export);
        status = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        column.addView(status);
        pageList = DialogHelper.vertical(activity);
        column.addView(pageList);
        refresh();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // One listener serves both fields, so finished imports and finished PDFs redraw this same
        // panel.
        onImportsDone = new ConfirmListener(this, (byte) 1);
        onTaskFinished = onImportsDone;
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        // The listeners are cleared only if they still target this panel, so a panel attached
        // later keeps its own.
        if (onImportsDone != null && onImportsDone.target == this) {
            onImportsDone = null;
            onTaskFinished = null;
        }
        super.onDetachedFromWindow();
    }

    /* The page order */

    /** The pages of the folder in order; names in pages.txt whose file is gone are left out. */
    public static ArrayList<File> readPages(File dir) {
        ArrayList<File> pages = new ArrayList<>();
        File order = new File(dir, ORDER_FILE);
        if (!order.isFile()) return pages;
        try {
            // The split is on '\n', and trim drops stray spaces and '\r'; blank names, missing
            // files and repeats are skipped, so "a.jpg\nb.jpg\na.jpg\n" gives [a.jpg, b.jpg] when
            // both files exist.
            for (String name : new String(Files.readAllBytes(order.toPath()), StandardCharsets.UTF_8).split("\n")) {
                File page = new File(dir, name.trim());
                if (!name.trim().isEmpty() && page.isFile() && !pages.contains(page)) pages.add(page);
            }
        } catch (IOException unreadable) {
            // A read error gives an empty list rather than a partial one.
            pages.clear();
        }
        return pages;
    }

    public static void writePages(File dir, List<File> pages) {
        StringBuilder text = new StringBuilder();
        // Only file names are stored; readPages resolves them against the folder.
        for (File page : pages) text.append(page.getName()).append('\n');
        try {
            Files.write(new File(dir, ORDER_FILE).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger3.logError("ImportManager", e);
        }
    }

    /** An imported page joins the end of its folder's pages; a failed import (null) adds none. */
    public static void finishImport(File page) {
        if (page == null || !page.isFile()) return;
        // The page's own folder is updated, so this static method needs no panel.
        File dir = page.getParentFile();
        ArrayList<File> pages = readPages(dir);
        if (!pages.contains(page)) pages.add(page);
        writePages(dir, pages);
    }

    /** Moves the page at index one place up (-1) or down (1). */
    public final void shift(int index, int direction) {
        ArrayList<File> pages = readPages(dir);
        int other = index + direction;
        // A move past either end does nothing, such as index 0 with direction -1, or the last page
        // with direction 1.
        if (index < 0 || index >= pages.size() || other < 0 || other >= pages.size()) return;
        // The inner set puts this page at other and returns the page that was there, which the
        // outer set puts at index; shift(0, 1) on [a, b, c] gives [b, a, c].
        pages.set(index, pages.set(other, pages.get(index)));
        writePages(dir, pages);
        refresh();
    }

    public final void deletePage(int index) {
        ArrayList<File> pages = readPages(dir);
        if (index < 0 || index >= pages.size()) return;
        // remove returns the file, which is then deleted from disk; the result of the delete is
        // not checked.
        pages.remove(index).delete();
        writePages(dir, pages);
        refresh();
    }

    /** Removes every page. */
    public final void clearAll() {
        // The page files are deleted first, and then the order file is emptied.
        for (File page : readPages(dir)) page.delete();
        writePages(dir, new ArrayList<>());
        refresh();
    }

    /* Importing */

    @Override
    public void bindItems(int requestCode, List uris) {
        if (requestCode == REQUEST_SAVE_PDF) {
            // The first URI is taken as the save target; an empty list writes nothing.
            if (!uris.isEmpty()) writePdf((Uri) uris.get(0));
            return;
        }
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return;
        Context context = getContext().getApplicationContext();
        for (Object item : uris) {
            Uri uri = (Uri) item;
            pendingImports++;
            // The name is built on the main thread from nanoTime, so each picked picture gets its
            // own file before its task runs.
            File page = new File(dir, "page_" + System.nanoTime() + ".jpg");
            FileUtils.runAsync(() -> {
                boolean ok = importPage(context, uri, page);
                // A failed import posts null and 1 in place of the page file and 0.
                FileUtils.runOnMain(new DispatchRunnable(ok ? page : null, ok ? 0 : 1, context, (byte) 2));
            });
        }
        // Refreshing now shows the pending count at once.
        refresh();
    }

    /** Copies the picture into the page file, upright and at most PAGE_SIDE on its longer side. */
    public static boolean importPage(Context context, Uri uri, File page) {
        // The source is first copied to a temporary ".in" file beside the page, and that file is
        // deleted whatever the outcome.
        File copy = new File(page.getPath() + ".in");
        boolean ok = false;
        if (FileUtils.copyUri(context, uri, copy)) {
            Bitmap bitmap = FileUtils.decodeScaled(copy, PAGE_SIDE);
            // The page is saved as JPEG at quality 90; the bitmap is recycled once it is saved, or
            // after the save fails.
            ok = bitmap != null && FileUtils.saveBitmap(page, bitmap, Bitmap.CompressFormat.JPEG, 90);
            if (bitmap != null) bitmap.recycle();
        }
        copy.delete();
        return ok;
    }

    /* The PDF */

    /**
     * Writes the pages as an A4 PDF, each picture fitted to its page, off the main thread: into
     * the document picked to save it, or, with no target, into the cache to share it.
     */
    public final void writePdf(Uri target) {
        ToolActivity activity = (ToolActivity) getContext();
        // The page list is read here, so pages imported during the write are not in this PDF.
        ArrayList<File> pages = readPages(dir);
        if (pages.isEmpty()) {
            DialogHelper.toast(activity, R.string.tl_scanner_no_pages);
            return;
        }
        Context context = activity.getApplicationContext();
        // The share file is made before the background work starts, so the result runnable can
        // receive it; it stays null when saving to a document.
        File out = target == null ? FileUtils.createOutputFile(context, "scanner", FileUtils.buildFileName("Scan", "pdf")) : null;
        // Raised before the task starts, so the refresh just after shows the writing status.
        pendingTasks++;
        refresh();
        FileUtils.runAsync(() -> {
            boolean ok;
            // "wt" truncates the chosen document; the stream is closed once writing ends.
            try (OutputStream stream = target == null ? new FileOutputStream(out)
                    : context.getContentResolver().openOutputStream(target, "wt")) {
                // A null stream from the content resolver counts as failure.
                ok = stream != null && writePdf(pages, stream);
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            // The outcome and the share file, or null, go to the main thread.
            FileUtils.runOnMain(new BackgroundTask3(ok, activity, out, activity, (byte) 7));
        });
    }

    /** Writes the pictures as PDF pages to the stream; false if a page cannot be read. */
    public static boolean writePdf(List<File> pages, OutputStream stream) throws IOException {
        PdfDocument document = new PdfDocument();
        try {
            // Bitmap filtering smooths the large picture as it is scaled down onto the page.
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            for (int i = 0; i < pages.size(); i++) {
                Bitmap bitmap = FileUtils.decodeScaled(pages.get(i), PAGE_SIDE);
                // One unreadable page stops the whole PDF, and the finally block still closes the
                // document.
                if (bitmap == null) return false;
                // Page numbers start at 1.
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PDF_WIDTH, PDF_HEIGHT, i + 1).create());
                Canvas canvas = page.getCanvas();
                // A white fill keeps the margins around a picture of other proportions white.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap, null, fitRect(bitmap.getWidth(), bitmap.getHeight(), PDF_WIDTH, PDF_HEIGHT), paint);
                document.finishPage(page);
                bitmap.recycle();
            }
            document.writeTo(stream);
            return true;
        } finally {
            // Closing in finally frees the document on success, on early return and on exception.
            document.close();
        }
    }

    /** The largest rectangle of the picture's proportions centred in the page. */
    public static RectF fitRect(int width, int height, int pageWidth, int pageHeight) {
        // The smaller of the two ratios fits the picture; 1500 by 2000 on 595 by 842 gives scale
        // min(0.3967, 0.421) = 0.3967, so 595 by 793.3 with 24.3 points above and below.
        float scale = Math.min((float) pageWidth / width, (float) pageHeight / height);
        float w = width * scale;
        float h = height * scale;
        return new RectF((pageWidth - w) / 2f, (pageHeight - h) / 2f, (pageWidth + w) / 2f, (pageHeight + h) / 2f);
    }

    /* Showing */

    public final void refresh() {
        Context context = getContext();
        ArrayList<File> pages = readPages(dir);
        // Pending imports take precedence over a pending write, and the page count shows only when
        // neither is pending.
        status.setText(pendingImports > 0 ? context.getString(R.string.tl_scanner_importing, pendingImports)
                : pendingTasks > 0 ? context.getString(R.string.tl_scanner_writing)
                : context.getResources().getQuantityString(R.plurals.tl_scanner_pages, pages.size(), pages.size()));
        // The cards are rebuilt from the order file each time, so their indexes match the stored
        // order.
        pageList.removeAllViews();
        if (pages.isEmpty()) {
            pageList.addView(DialogHelper.createEmptyView(context, context.getString(R.string.tl_scanner_empty),
                    context.getString(R.string.tl_scanner_empty_hint)));
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            LinearLayout card = ViewFactory2.createCard(context);
            card.setOrientation(LinearLayout.HORIZONTAL);
            card.setGravity(Gravity.CENTER_VERTICAL);
            ImageView thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each thumbnail is decoded from its page file on every refresh, at most 72dp on its
            // longer side.
            thumb.setImageBitmap(FileUtils.decodeScaled(pages.get(i), dpToPx(72f)));
            card.addView(thumb, new LinearLayout.LayoutParams(dpToPx(64f), dpToPx(80f)));
            TextView number = ViewFactory2.createText(context, 16f, R.color.tg_text_primary, true);
            number.setText(context.getString(R.string.tl_scanner_page, i + 1));
            number.setPadding(dpToPx(12f), 0, 0, 0);
            card.addView(number, DialogHelper.weightParams());
            card.addView(DialogHelper.createIconButton(context, "\u2191", context.getString(R.string.tl_scanner_up),
                    new StepClickListener4(this, i, (byte) 0)));
            card.addView(DialogHelper.createIconButton(context, "\u2193", context.getString(R.string.tl_scanner_down),
                    new StepClickListener4(this, i, (byte) 1)));
            // The lambda needs a final copy, because the loop variable changes.
            final int index = i;
            card.addView(DialogHelper.createIconButton(context, "\u2715", context.getString(R.string.ap_notes_delete),
                    view -> deletePage(index)));
            pageList.addView(card);
        }
    }
}
