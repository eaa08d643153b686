/*
 * Runs one of thirteen unrelated jobs, chosen by the byte kind given at construction, each using
 * the stored target, int tag and payload in its own way. Several branches are result callbacks:
 * they compare the tag against a version, token or generation field on the target and drop the
 * result when it no longer matches, so a late result cannot overwrite newer state. Other branches
 * do database, network or parsing work and then hand their results to a second task on the UI
 * thread, through Activity.runOnUiThread or a main-thread handler. The object holds no mutable
 * state, so every run reads only the four final fields.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.model.RingtoneItem;
import com.calroro.computerlauncher2.model.StickerItem;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Immutable carrier of a branch selector plus its arguments; the meaning of target, tag and
 * payload depends on kind, and run casts them to the types that branch expects.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    /**
     * Depending on the branch: a version or generation number to match, a page number, a list
     * position, a failure count or a focus result code.
     */
    public final int tag;
    /**
     * Selects the branch in run; values 0 to 12 have their own cases and any other value takes the
     * default branch.
     */
    public final byte kind;
    public final Object payload;

    /**
     * The three constructors differ only in argument order and all fill the same four fields.
     */
    public DispatchRunnable(Object target, int tag, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
        this.payload = payload;
    }

    public DispatchRunnable(Object target, Object payload, int tag, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.tag = tag;
    }

    public DispatchRunnable(int tag, KeyEvent.Callback target, Object payload, byte kind) {
        this.kind = kind;
        this.tag = tag;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A target or payload of the wrong type for the chosen kind fails with ClassCastException
        // at the cast in that branch.
        switch (this.kind) {
            case 12:
                WidgetPickerDialog widgetPickerDialog = (WidgetPickerDialog) this.target;
                IconSource iconSource = (IconSource) this.payload;
                int widgetTag = this.tag;
                // For system icon sources this set stays empty, because it is filled only by the
                // non-system query below.
                Set set = new HashSet();
                if (!iconSource.isSystem) {
                    set.addAll((List) RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, true, false, new ViewItemTask2(iconSource.typeId, (byte) 12)));
                }
                ViewItem2 findFolder;
                // System sources look up one row by a fixed pair of widget ids; other sources
                // search for the folder named "Widgets" with the source's type id and the tag.
                if (iconSource.isSystem) {
                    ViewItemDao viewItemDao = FileExplorerApp.getDatabase().viewItemDao();
                    List widgetIds = Arrays.asList(new Integer[]{10007, 100018});
                    StringBuilder queryBuilder = new StringBuilder();
                    queryBuilder.append("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId IN (");
                    // The placeholder count must equal the number of bound ids, which is two here,
                    // so the IN list gets one slot per id.
                    SqlUtil.appendPlaceholders(widgetIds == null ? 1 : widgetIds.size(), queryBuilder);
                    // ORDER BY id ASC with LIMIT 1 returns only the row with the lowest id among
                    // the matches.
                    String query = queryBuilder.append(") ORDER BY id ASC LIMIT 1").toString();
                    findFolder = (ViewItem2) RoomQueryHelper.runQuery((AppDatabase_Impl) viewItemDao.database, true, false, new SqlQueryTask(query, widgetIds, (byte) 19));
                } else {
                    findFolder = FileExplorerApp.getDatabase().viewItemDao().findFolder("Widgets", iconSource.typeId, widgetTag);
                }
                // The database work above runs on the calling thread; only the ZipListTask, which
                // receives the folder, source and set, is moved onto the activity's UI thread.
                widgetPickerDialog.activity.runOnUiThread(new ZipListTask(widgetPickerDialog, findFolder, iconSource, set, (byte) 1));
                return;
            case 11:
                BitmapView bitmapView = (BitmapView) this.target;
                int bitmapTag = this.tag;
                Bitmap bitmap = (Bitmap) this.payload;
                // The bitmap is applied only when the tag still equals the view's current token; a
                // bitmap loaded for an older request is dropped without a redraw.
                if (bitmapTag == bitmapView.bitmapToken) {
                    bitmapView.bitmap = bitmap;
                    bitmapView.hostView.invalidate();
                    return;
                }
                return;
            case 10:
                int backgroundTag = this.tag;
                View view = (View) this.target;
                Drawable drawable = (Drawable) this.payload;
                Bitmap defaultBitmap = ThumbnailCache.defaultBitmap;
                int currentTag = 0;
                // The view-to-tag map is read under the ThumbnailCache class lock; a view with no
                // entry counts as tag 0.
                synchronized (ThumbnailCache.class) {
                    Integer storedTag = ThumbnailCache.viewTags.get(view);
                    if (storedTag != null) {
                        currentTag = storedTag.intValue();
                    }
                }
                // Only a drawable whose tag matches the tag recorded for the view is set, so a
                // slower load cannot replace a newer background.
                if (backgroundTag == currentTag) {
                    view.setBackground(drawable);
                    return;
                }
                return;
            case 9:
                int page = this.tag;
                Activity activity = (Activity) this.target;
                BooleanExpression booleanExpression = (BooleanExpression) this.payload;
                // The first query loads items for this page with Integer.MAX_VALUE as its second
                // argument, and the items in the "Widgets" folder of the same page are appended to
                // it.
                List list = (List) RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, true, false, new ViewItemDbTask(page, Integer.MAX_VALUE, (byte) 0));
                List itemsByPageAndFolder = FileExplorerApp.getDatabase().viewItemDao().getItemsByPageAndFolder(page, "Widgets");
                // When the first query returns null the widget list is not used and no items are
                // built, so the UI task receives an empty list.
                if (list != null) {
                    list.addAll(itemsByPageAndFolder);
                }
                ArrayList viewItems = new ArrayList();
                if (list != null) {
                    // Each database row is copied field by field into a new ViewItem, keeping the
                    // row's id as mID.
                    for (int index = 0; index < list.size(); index++) {
                        ViewItem viewItem = new ViewItem();
                        viewItem.userId = ((ViewItem2) list.get(index)).userId;
                        viewItem.mID = ((ViewItem2) list.get(index)).id;
                        viewItem.xL = ((ViewItem2) list.get(index)).xL;
                        viewItem.yL = ((ViewItem2) list.get(index)).yL;
                        viewItem.xP = ((ViewItem2) list.get(index)).xP;
                        viewItem.yP = ((ViewItem2) list.get(index)).yP;
                        viewItem.pkg = ((ViewItem2) list.get(index)).pkg;
                        viewItem.label = ((ViewItem2) list.get(index)).label;
                        viewItem.rename = ((ViewItem2) list.get(index)).rename;
                        viewItem.type = ((ViewItem2) list.get(index)).type;
                        viewItem.useMask = ((ViewItem2) list.get(index)).useMask;
                        viewItem.widgetId = ((ViewItem2) list.get(index)).widgetId;
                        viewItem.widgetWidthDp = ((ViewItem2) list.get(index)).widgetWidthDp;
                        viewItem.widgetHeightDp = ((ViewItem2) list.get(index)).widgetHeightDp;
                        viewItem.parentFolder = ((ViewItem2) list.get(index)).parentFolder;
                        viewItem.useTheme = ((ViewItem2) list.get(index)).useTheme;
                        viewItem.themePackage = ((ViewItem2) list.get(index)).themePackage;
                        viewItem.themeResIdName = ((ViewItem2) list.get(index)).themeResIdName;
                        viewItem.url = ((ViewItem2) list.get(index)).url;
                        viewItem.resIdName = ((ViewItem2) list.get(index)).resIdName;
                        viewItem.spanX = ((ViewItem2) list.get(index)).spanX;
                        viewItem.spanY = ((ViewItem2) list.get(index)).spanY;
                        viewItem.time = ((ViewItem2) list.get(index)).time;
                        viewItem.infoName = ((ViewItem2) list.get(index)).infoName;
                        viewItem.noti_count = ((ViewItem2) list.get(index)).noti_count;
                        viewItem.folderIconIndex = ((ViewItem2) list.get(index)).folderIconIndex;
                        viewItem.isHidden = ((ViewItem2) list.get(index)).isHidden;
                        viewItem.isLocked = ((ViewItem2) list.get(index)).isLocked;
                        viewItem.isSystemWidget = ((ViewItem2) list.get(index)).isSystemWidget;
                        viewItem.notiColor = ((ViewItem2) list.get(index)).notiColor;
                        viewItem.isCurrentUser = ((ViewItem2) list.get(index)).isCurrentUser;
                        viewItem.tintColor = ((ViewItem2) list.get(index)).tintColor;
                        viewItem.color = ((ViewItem2) list.get(index)).color;
                        viewItem.colorPos = ((ViewItem2) list.get(index)).colorPos;
                        viewItem.pageNo = ((ViewItem2) list.get(index)).pageNo;
                        viewItem.isResizeEnabled = ((ViewItem2) list.get(index)).isResizeEnabled;
                        viewItems.add(viewItem);
                    }
                }
                for (int widgetIndex = 0; widgetIndex < viewItems.size(); widgetIndex++) {
                    ViewItem widgetItem = (ViewItem) viewItems.get(widgetIndex);
                    // Only system widgets with a positive widget id are restored; a
                    // RuntimeException from one restore is ignored so the remaining widgets are
                    // still processed.
                    if (widgetItem.isSystemWidget && widgetItem.widgetId > 0) {
                        try {
                            WidgetProviders.restoreWidget(activity, widgetItem.widgetId);
                        } catch (RuntimeException ignored) {
                        }
                    }
                }
                // The built list goes to the UI thread together with the payload expression, after
                // all restores have been attempted.
                activity.runOnUiThread(new TaskRunner4(booleanExpression, viewItems, (byte) 22));
                return;
            case 8:
                TextToolsView textToolsView = (TextToolsView) this.target;
                int countTag = this.tag;
                int[] counts = (int[]) this.payload;
                // Counts are shown only when the tag still equals the view's count version, so an
                // older computation is ignored.
                if (countTag == textToolsView.countVersion) {
                    textToolsView.showCounts(counts);
                    return;
                }
                return;
            case 7:
                ChooseActionAdapter chooseActionAdapter = (ChooseActionAdapter) this.target;
                StickerItem stickerItem = (StickerItem) this.payload;
                int stickerPosition = this.tag;
                boolean saved = false;
                Context context = (Context) chooseActionAdapter.context;
                HttpURLConnection httpURLConnection = null;
                try {
                    // Downloads the sticker image and, only on HTTP 200, writes it to
                    // <stickerId>.png in the adapter's sticker directory in 4096-byte chunks.
                    httpURLConnection = (HttpURLConnection) new URL(stickerItem.url).openConnection();
                    httpURLConnection.connect();
                    if (httpURLConnection.getResponseCode() == 200) {
                        File file = new File((File) chooseActionAdapter.stickerDir, stickerItem.stickerId + ".png");
                        try (InputStream inputStream = httpURLConnection.getInputStream();
                             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                        }
                        // The saved file is then published to the shared images collection under
                        // the name <name>_<stickerId>.png.
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", stickerItem.name + "_" + stickerItem.stickerId + ".png");
                        contentValues.put("mime_type", "image/png");
                        // On API 29 and later the entry goes under Pictures/LauncherStickers and
                        // is marked pending, so it stays hidden from other apps until the copy
                        // below finishes and the flag is reset to 0.
                        if (Build.VERSION.SDK_INT >= 29) {
                            contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/LauncherStickers");
                            contentValues.put("is_pending", 1);
                        }
                        Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        // A null URI from insert leaves saved false; the file in the sticker
                        // directory is kept either way.
                        if (imageUri != null) {
                            try (FileInputStream fileInputStream = new FileInputStream(file);
                                 OutputStream outputStream = context.getContentResolver().openOutputStream(imageUri)) {
                                byte[] copyBuffer = new byte[4096];
                                while (true) {
                                    int copied = fileInputStream.read(copyBuffer);
                                    if (copied == -1) {
                                        break;
                                    }
                                    outputStream.write(copyBuffer, 0, copied);
                                }
                            }
                            if (Build.VERSION.SDK_INT >= 29) {
                                contentValues.clear();
                                contentValues.put("is_pending", 0);
                                context.getContentResolver().update(imageUri, contentValues, null, null);
                            }
                            // saved becomes true only after both the download and the copy into
                            // the media store succeed; any exception on the way is logged and
                            // leaves it false.
                            saved = true;
                        }
                    }
                } catch (Exception e) {
                    Logger3.d("StickersAdapter", e);
                } finally {
                    // The connection is released in finally whether the download succeeded, failed
                    // or returned a non-200 code.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                // The result is reported only when the adapter's context is an Activity; otherwise
                // no result task is posted.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new StickerSaveResultTask(chooseActionAdapter, stickerItem, stickerPosition, saved));
                    return;
                }
                return;
            case 6:
                StatisticsView statisticsView = (StatisticsView) this.target;
                int statsTag = this.tag;
                RegressionResult regressionResult = (RegressionResult) this.payload;
                // The regression result is drawn only when its tag matches the view's current
                // request id; the results layout is cleared before either the error or the new
                // rows are shown.
                if (statsTag == statisticsView.requestId) {
                    TextView messageView = statisticsView.messageView;
                    String error = null;
                    Context statsContext = statisticsView.getContext();
                    LinearLayout resultsLayout = statisticsView.resultsLayout;
                    resultsLayout.removeAllViews();
                    ChartView chartView = statisticsView.chartView;
                    View chartParent = (View) chartView.getParent();
                    // Errors are checked in order: a positive bad-line number first, then fewer
                    // than two points, then the vertical flag; the first match is the message
                    // shown.
                    int badLine = regressionResult.errorLine;
                    if (badLine > 0) {
                        error = statsContext.getString(R.string.tl_stats_bad_line, Integer.valueOf(badLine));
                    } else if (regressionResult.xs.length < 2) {
                        error = statsContext.getString(R.string.tl_stats_need_two);
                    } else if (regressionResult.vertical) {
                        error = statsContext.getString(R.string.tl_stats_same_x);
                    }
                    if (error != null) {
                        messageView.setText(error);
                        // 0 and 8 are View.VISIBLE and View.GONE; on error only the message stays
                        // visible and both the rows and the chart are hidden.
                        messageView.setVisibility(0);
                        resultsLayout.setVisibility(8);
                        chartParent.setVisibility(8);
                        return;
                    }
                    messageView.setVisibility(8);
                    resultsLayout.setVisibility(0);
                    chartParent.setVisibility(0);
                    // The slope's sign is moved into the operator so the equation reads naturally;
                    // for slope -2 and intercept 3 it becomes "y = 3 − 2x".
                    String sign = regressionResult.slope < 0.0d ? " − " : " + ";
                    // Each addRow call receives the current row's label, its value and the
                    // resource id of the following row's label, and its return value is passed as
                    // the label of the next call, ending with the label for the r² row.
                    CharSequence label = StringFormatter.addRow(resultsLayout, statsContext.getText(R.string.tl_stats_count), NumberFormatHelper.format(regressionResult.xs.length), statsContext, R.string.tl_stats_equation);
                    label = StringFormatter.addRow(resultsLayout, label, "y = " + NumberFormatHelper.format(regressionResult.intercept) + sign + NumberFormatHelper.format(Math.abs(regressionResult.slope)) + "x", statsContext, R.string.tl_stats_slope);
                    label = StringFormatter.addRow(resultsLayout, label, NumberFormatHelper.format(regressionResult.slope), statsContext, R.string.tl_stats_intercept);
                    label = StringFormatter.addRow(resultsLayout, label, NumberFormatHelper.format(regressionResult.intercept), statsContext, R.string.tl_stats_r);
                    label = StringFormatter.addRow(resultsLayout, label, NumberFormatHelper.format(regressionResult.correlation), statsContext, R.string.tl_stats_r2);
                    // r² is the square of the correlation; for a correlation of 0.9 it is 0.81.
                    String rSquared = NumberFormatHelper.format(regressionResult.correlation * regressionResult.correlation);
                    TextView rSquaredRow = ViewFactory2.addLabelRow(resultsLayout, label);
                    rSquaredRow.setText(rSquared);
                    Double predictX = regressionResult.queryX;
                    double predictedX = Double.NaN;
                    double predictedY = Double.NaN;
                    // With a query x the predicted y is intercept plus slope times x; intercept 1,
                    // slope 2 and x 4 give 9, which is shown as a row and highlighted on the
                    // chart.
                    if (predictX != null) {
                        double doubleValue = predictX.doubleValue();
                        predictedY = regressionResult.intercept + (regressionResult.slope * doubleValue);
                        predictedX = doubleValue;
                        String formattedX = NumberFormatHelper.format(predictedX);
                        String predictedLabel = statsContext.getString(R.string.tl_stats_predicted, formattedX);
                        String formattedY = NumberFormatHelper.format(predictedY);
                        TextView predictedRow = ViewFactory2.addLabelRow(resultsLayout, predictedLabel);
                        predictedRow.setText(formattedY);
                    }
                    // Without a query x both highlight coordinates stay NaN; the chart gets the
                    // points and the fitted line and is laid out and redrawn.
                    chartView.scatterMode = true;
                    chartView.xs = regressionResult.xs;
                    chartView.ys = regressionResult.ys;
                    chartView.slope = regressionResult.slope;
                    chartView.intercept = regressionResult.intercept;
                    chartView.highlightX = predictedX;
                    chartView.highlightY = predictedY;
                    chartView.requestLayout();
                    chartView.invalidate();
                    return;
                }
                return;
            case 5:
                StatisticsView statisticsView2 = (StatisticsView) this.target;
                String input = (String) this.payload;
                int parseTag = this.tag;
                ExecutorService executorService = NumberFormatHelper.executor;
                String separator = "\\s+";
                // Empty or blank input produces an empty value array, which later yields no
                // statistics.
                String trimmed = input.trim();
                ParseResult parseResult;
                if (trimmed.isEmpty()) {
                    parseResult = new ParseResult(new double[0], null, (byte) 13);
                } else {
                    // When a semicolon is present, semicolons and whitespace separate values, so
                    // commas stay inside the numbers for parsing.
                    if (trimmed.indexOf(';') >= 0) {
                        separator = "[;\\s]+";
                    } else {
                        String[] tokens = trimmed.split("\\s+");
                        // Commas are kept as decimal marks only if every token has at most one inner comma
                        boolean decimalCommas = false;
                        if (tokens.length >= 2 && trimmed.indexOf(',') >= 0) {
                            decimalCommas = true;
                            for (String token : tokens) {
                                int comma = token.indexOf(',');
                                // "1,5 2,25" keeps its commas as decimal marks; a single token
                                // such as "1,2,3", or any token starting or ending with a comma or
                                // holding two commas, makes commas separators.
                                if (comma == 0 || token.endsWith(",") || comma >= 0 && token.indexOf(',', comma + 1) >= 0) {
                                    decimalCommas = false;
                                    break;
                                }
                            }
                        }
                        if (!decimalCommas) {
                            separator = "[,\\s]+";
                        }
                    }
                    // The regex split can yield an empty first part, for example when input starts
                    // with a separator; empty parts are skipped.
                    String[] parts = trimmed.split(separator);
                    ArrayList values = new ArrayList(parts.length);
                    ParseResult invalid = null;
                    for (String part : parts) {
                        if (!part.isEmpty()) {
                            Double value = NumberFormatHelper.parseNumber(part);
                            // The first part that does not parse stops the loop, and the result
                            // carries that part instead of any values.
                            if (value == null) {
                                invalid = new ParseResult(null, part, (byte) 13);
                                break;
                            }
                            values.add(value);
                        }
                    }
                    if (invalid != null) {
                        parseResult = invalid;
                    } else {
                        int count = values.size();
                        double[] numbers = new double[count];
                        for (int index = 0; index < count; index++) {
                            numbers[index] = (Double) values.get(index);
                        }
                        parseResult = new ParseResult(numbers, null, (byte) 13);
                    }
                }
                Object parsed = parseResult.primary;
                StatsResult statsResult = null;
                if (parsed != null) {
                    double[] parsedValues = (double[]) parsed;
                    if (parsedValues.length != 0) {
                        StatsResult stats = new StatsResult();
                        ArrayList modes = stats.modes;
                        // Statistics are computed on a sorted copy, so the parsed array keeps its
                        // input order.
                        double[] sorted = parsedValues.clone();
                        Arrays.sort(sorted);
                        stats.values = sorted;
                        int length = sorted.length;
                        double sum = 0.0d;
                        for (double number : sorted) {
                            sum += number;
                        }
                        stats.sum = sum;
                        stats.mean = sum / length;
                        double squares = 0.0d;
                        for (double number : sorted) {
                            double deviation = number - stats.mean;
                            squares += deviation * deviation;
                        }
                        // Population variance divides the squared deviations by n and sample
                        // variance by n−1; for one value the sample variance is NaN.
                        stats.populationVariance = squares / length;
                        stats.sampleVariance = length > 1 ? squares / (length - 1) : Double.NaN;
                        stats.median = StatisticsView.median(sorted, 0, length);
                        if (length == 1) {
                            stats.q1 = sorted[0];
                            stats.q3 = sorted[0];
                        } else {
                            // Quartiles are medians of the lower and upper halves with the middle
                            // value excluded for odd n: for n=5 the halves are indices 0–1 and
                            // 3–4, for n=4 they are 0–1 and 2–3.
                            stats.q1 = StatisticsView.median(sorted, 0, length / 2);
                            stats.q3 = StatisticsView.median(sorted, (length + 1) / 2, length);
                        }
                        // Modes are found from runs of equal values in the sorted array; only runs
                        // longer than one count and all runs tied at the longest are kept, so
                        // [1,2,2,3,3] gives modes 2 and 3 with count 2, and all-distinct data
                        // gives no modes and a count of 1.
                        int modeCount = 1;
                        int start = 0;
                        while (start < length) {
                            int end = start;
                            while (end < length && sorted[end] == sorted[start]) {
                                end++;
                            }
                            int runLength = end - start;
                            if (runLength > modeCount) {
                                modes.clear();
                                modeCount = runLength;
                            }
                            if (runLength == modeCount && runLength > 1) {
                                modes.add(Double.valueOf(sorted[start]));
                            }
                            start = end;
                        }
                        stats.modeCount = modeCount;
                        // Values below q1−1.5×IQR or above q3+1.5×IQR are outliers; with q1 2 and
                        // q3 4 the fences are −1 and 7.
                        double iqr = stats.q3 - stats.q1;
                        for (double number : sorted) {
                            if (number < stats.q1 - (1.5d * iqr) || number > stats.q3 + (1.5d * iqr)) {
                                stats.outliers.add(Double.valueOf(number));
                            }
                        }
                        statsResult = stats;
                    }
                }
                // The parse result, the statistics (null for empty or invalid input) and the tag
                // are posted to the main thread together, so the UI can check the tag before
                // showing them.
                NumberFormatHelper.mainHandler.post(new UiUpdateTask(statisticsView2, parseTag, parseResult, statsResult, (byte) 12));
                return;
            case 4:
                FocusController focusController = (FocusController) this.target;
                CameraSession cameraSession = (CameraSession) this.payload;
                int focusResult = this.tag;
                // The result is delivered only if this session is still the pending one, and the
                // pending session is cleared before the listener is called, so each session's
                // result reaches the listener at most once.
                if (focusController.pendingSession == cameraSession) {
                    focusController.pendingSession = null;
                    focusController.listener.onFocusResult(focusResult);
                    return;
                }
                return;
            case 3:
                BattleshipView battleshipView = (BattleshipView) this.target;
                int moveTag = this.tag;
                Runnable runnable = (Runnable) this.payload;
                // The move runs only if the board's generation still matches and the game is not
                // over, then the board is redrawn.
                if (moveTag == battleshipView.generation && !battleshipView.gameOver) {
                    runnable.run();
                    battleshipView.invalidate();
                    return;
                }
                return;
            case 2:
                File importedFile = (File) this.target;
                int failures = this.tag;
                Context importContext = (Context) this.payload;
                // The pending import counter is decreased before the file is finished; duration 0
                // is Toast.LENGTH_SHORT, and a toast appears only when the failure count is
                // positive.
                ImportManager.pendingImports--;
                ImportManager.finishImport(importedFile);
                if (failures > 0) {
                    Toast.makeText(importContext, R.string.ap_scanner_import_failed, 0).show();
                }
                ConfirmListener confirmListener = ImportManager.onImportsDone;
                // The completion listener, when set, runs after each finished import, not only
                // when the pending counter reaches zero.
                if (confirmListener != null) {
                    confirmListener.run();
                    return;
                }
                return;
            case 1:
                PlaybackState2 playbackState2 = (PlaybackState2) this.target;
                RingtoneItem ringtoneItem = (RingtoneItem) this.payload;
                int ringtonePosition = this.tag;
                // Any current playback is stopped before the chosen ringtone starts at its list
                // position.
                playbackState2.stopPlayback();
                playbackState2.play(ringtoneItem, ringtonePosition);
                return;
            case 0:
                GameResultSheet gameResultSheet = (GameResultSheet) this.target;
                int sheetGeneration = this.tag;
                LinearLayout resultRow = (LinearLayout) this.payload;
                // The row is animated only if the sheet's generation is unchanged; it starts 10 dp
                // lower and slides up while fading to full opacity over 260 ms, with the coin
                // effect played alongside.
                if (sheetGeneration == gameResultSheet.generation) {
                    resultRow.setTranslationY(gameResultSheet.dp(10.0f));
                    resultRow.animate().alpha(1.0f).translationY(0.0f).setDuration(260L).start();
                    gameResultSheet.playEffect(SoundEffect.COIN, 0.8f, 1.0f);
                    return;
                }
                return;
            default:
                CanvasView canvasView = (CanvasView) this.target;
                int canvasTag = this.tag;
                CanvasState canvasState = (CanvasState) this.payload;
                // The default branch handles every kind other than 0 to 12: a canvas state is
                // applied only when its tag matches the view's state version, after which the view
                // updates from the state and redraws.
                if (canvasTag == canvasView.stateVersion) {
                    canvasView.state = canvasState;
                    canvasView.updateFromState();
                    canvasView.invalidate();
                    return;
                }
                return;
        }
    }
}
