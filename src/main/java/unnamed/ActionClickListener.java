/*
 * Implements one click listener that carries up to three values and a byte code, and runs one of
 * many unrelated UI actions when clicked. The constructor used sets form: the two four-argument
 * constructors give form 0, the two-argument one form 1 and the three-argument one form 2. onClick
 * sends any nonzero form to onHostClick, which picks a branch by the runtime type of primary and
 * then by opCode. Form 0 runs the switch on opCode instead, where primary and secondary are cast
 * to the types that branch expects and index carries the per-action number. All fields are final,
 * so one instance can serve repeated clicks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.games.LeaderboardActivity;
import com.calroro.computerlauncher2.games.PlayerProfileActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.FontItem;
import com.calroro.computerlauncher2.model.ThemeItem;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.IntConsumer;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the action. In onClick it is the switch value, and any code not listed there falls
     * to the default branch. In onHostClick it picks among the host's buttons.
     */
    public final byte opCode;
    /**
     * Target of the action, cast in onClick to the type its opCode expects. A mismatched pairing
     * therefore fails with a ClassCastException on click, not at construction.
     */
    public final Object primary;
    /**
     * Second argument of the action; its type also depends on opCode, and form 1 leaves it null.
     */
    public final Object secondary;
    /**
     * Per-action number: the matrix operation for op 0, a string resource id for op 2, a starting
     * color for op 3, a count of minutes for op 13, and an index or chosen value for the other
     * codes.
     */
    public final int index;
    /**
     * 0 for the forms above the switch in onClick. 1 and 2 mark the forms that other screens use
     * with a host and kind only, or a host, an item and kind; their kinds are read in onHostClick.
     */
    public final int form;

    /**
     * Form 0 constructor; it and the next one differ only in where index sits in the argument
     * list.
     */
    public ActionClickListener(Object primary, Object secondary, int index, byte opCode) {
        this.form = 0;
        this.opCode = opCode;
        this.primary = primary;
        this.secondary = secondary;
        this.index = index;
    }

    public ActionClickListener(Object primary, int index, Object secondary, byte opCode) {
        this.form = 0;
        this.opCode = opCode;
        this.primary = primary;
        this.index = index;
        this.secondary = secondary;
    }

    /**
     * Form 1: host and code only, with no second object and an index of 0.
     */
    public ActionClickListener(Object primary, byte opCode) {
        this.form = 1;
        this.opCode = opCode;
        this.primary = primary;
        this.secondary = null;
        this.index = 0;
    }

    /**
     * Form 2: a host plus one item, with an index of 0.
     */
    public ActionClickListener(Object primary, Object secondary, byte opCode) {
        this.form = 2;
        this.opCode = opCode;
        this.primary = primary;
        this.secondary = secondary;
        this.index = 0;
    }

    /** The leaderboard's header and state buttons, the customize panel's header toggles and the
     *  app rows of ChooseActionAdapter. */
    public final void onHostClick(View view) {
        // On the leaderboard, opCode 0 closes the board and any code other than 0, 1 or 2 reloads
        // it.
        if (primary instanceof LeaderboardActivity) {
            LeaderboardActivity board = (LeaderboardActivity) primary;
            switch (opCode) {
                case 0 -> board.finish();
                // The own avatar and the pinned own-rank card both open the player's profile.
                case 1, 2 -> board.startActivity(new Intent(board, PlayerProfileActivity.class));
                default -> board.loadLeaderboard();
            }
        } else if (primary instanceof CustomizePanel) {
            CustomizePanel panel = (CustomizePanel) primary;
            SharedPreferences prefs = ResourceHelper.getPreferences(panel.activity);
            // 0 switches the wallpaper dimming, 1 the icon size; each is saved and shown at once.
            String key = opCode == 0 ? "dim" : "large";
            // Flips the stored flag. A key never written reads as false, so the first click stores
            // true.
            prefs.edit().putBoolean(key, !prefs.getBoolean(key, false)).apply();
            panel.applyState(true);
            if (opCode == 0) CustomizePanel.updateDimOverlay(panel.activity, true);
            else CustomizePanel.refreshHomeScreen(panel.activity, null);
        } else {
            // An app row of ChooseActionAdapter starts the app.
            AppDetail detail = (AppDetail) secondary;
            Context context = view.getContext();
            // getLaunchIntentForPackage returns null when the package has no launchable activity
            // or is not installed; the click then does nothing.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(detail.pkg);
            if (launch != null) context.startActivity(launch);
        }
    }

    @Override
    public final void onClick(View view) {
        // Forms 1 and 2 never reach the switch below, so their opCode values may overlap with the
        // form 0 codes.
        if (form != 0) {
            onHostClick(view);
            return;
        }
        byte op = opCode;
        int childIndex = 0;
        Object second = secondary;
        int value = index;
        Object first = primary;
        switch (op) {
            // Matrix tool. value selects the operation: 0 add, 1 subtract, 2 multiply, 3 scale by
            // k, 4 transpose, 5 determinant, 6 inverse, 7 rank, 8 solve A X = B. rows and columns
            // hold the sizes, with index 0 for matrix A and index 1 for matrix B.
            case 0:
                PrefsHolder matrixTool = (PrefsHolder) first;
                String title = (String) second;
                int[] columns = (int[]) matrixTool.dataB;
                int[] rows = (int[]) matrixTool.dataA;
                Context context = matrixTool.getContext();
                Fraction[][] matrixA = matrixTool.readMatrix(0);
                // A null from readMatrix ends the click with no result and no analytics event.
                if (matrixA == null) {
                    return;
                }
                Fraction[][] matrixB = null;
                // Only these operations need the second matrix
                if (value <= 2 || value == 8) {
                    matrixB = matrixTool.readMatrix(1);
                    if (matrixB == null) {
                        return;
                    }
                }
                matrixTool.summaryText.setText(title);
                switch (value) {
                    case 0:
                    case 1:
                        // Element-wise operations need equal shapes: two 2x3 matrices pass, while
                        // a 2x3 and a 3x2 are rejected.
                        if (rows[0] != rows[1] || columns[0] != columns[1]) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_same_size));
                            return;
                        }
                        Fraction[][] combined = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{rows[0], columns[0]});
                        for (int r = 0; r < rows[0]; r++) {
                            for (int c = 0; c < columns[0]; c++) {
                                // Subtraction is done as A + (-B), because only add and negate are
                                // used here.
                                combined[r][c] = value == 0 ? matrixA[r][c].add(matrixB[r][c]) : matrixA[r][c].add(matrixB[r][c].negate());
                            }
                        }
                        matrixTool.showMatrix(combined);
                        break;
                    case 2:
                        // A's column count must equal B's row count. A 2x3 times a 3x4 passes and
                        // gives a 2x4 result whose cells each sum three products.
                        if (columns[0] != rows[1]) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_product_size));
                            return;
                        }
                        int rowsA = matrixA.length;
                        int colsB = matrixB[0].length;
                        // After the check above, this equals A's column count, which is the length
                        // of each dot product.
                        int sharedDim = matrixB.length;
                        Fraction[][] product = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{rowsA, colsB});
                        for (int r = 0; r < rowsA; r++) {
                            for (int c = 0; c < colsB; c++) {
                                // Each cell starts at zero and accumulates A's row times B's
                                // column, term by term.
                                Fraction cell = Fraction.ZERO;
                                for (int k = 0; k < sharedDim; k++) {
                                    cell = cell.add(matrixA[r][k].multiply(matrixB[k][c]));
                                }
                                product[r][c] = cell;
                            }
                        }
                        matrixTool.showMatrix(product);
                        break;
                    case 3:
                        // k is parsed from the text field; NaN or infinite input is reported
                        // instead of being used to scale.
                        double kValue = MathEvaluator.parseNumber(((EditText) matrixTool.sizeField).getText().toString());
                        if (Double.isNaN(kValue) || Double.isInfinite(kValue)) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_bad_k));
                            return;
                        }
                        Fraction zero = Fraction.ZERO;
                        long[] ratio = MathEvaluator.approximateFraction(kValue, 10000L);
                        // When approximateFraction returns a numerator and denominator pair, that
                        // exact ratio becomes the factor. When it returns null, the double goes
                        // straight to the Fraction constructor.
                        Fraction factor = ratio != null ? new Fraction(ratio[0], ratio[1]) : new Fraction(kValue);
                        Fraction[][] scaled = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{rows[0], columns[0]});
                        for (int r = 0; r < rows[0]; r++) {
                            for (int c = 0; c < columns[0]; c++) {
                                scaled[r][c] = factor.multiply(matrixA[r][c]);
                            }
                        }
                        matrixTool.showMatrix(scaled);
                        break;
                    case 4:
                        // Rows and columns swap in the result, so a 2x3 A gives a 3x2 matrix.
                        Fraction[][] transposed = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{columns[0], rows[0]});
                        for (int r = 0; r < rows[0]; r++) {
                            for (int c = 0; c < columns[0]; c++) {
                                transposed[c][r] = matrixA[r][c];
                            }
                        }
                        matrixTool.showMatrix(transposed);
                        break;
                    case 5:
                        // A determinant needs a square matrix, so the row count must equal the
                        // column count.
                        if (rows[0] != columns[0]) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_square));
                            return;
                        }
                        // Determinant via Gaussian elimination on a copy
                        StringBuilder detText = new StringBuilder("det A = ");
                        // Rows are cloned, so the swaps and rewrites below change only the copy's
                        // arrays and leave A's rows as they were read.
                        int size = matrixA.length;
                        Fraction[][] reduced = new Fraction[size][];
                        for (int r = 0; r < size; r++) {
                            reduced[r] = matrixA[r].clone();
                        }
                        Fraction det = Fraction.ONE;
                        boolean singular = false;
                        int detCol = 0;
                        while (true) {
                            if (detCol < size) {
                                // A negative result from findPivotRow is taken to mean no usable
                                // pivot in this column from row detCol down. That makes the
                                // determinant zero and ends the loop.
                                int pivot = PrefsHolder.findPivotRow(reduced, detCol, detCol);
                                if (pivot < 0) {
                                    det = Fraction.ZERO;
                                    singular = true;
                                    break;
                                } else {
                                    if (pivot != detCol) {
                                        Fraction[] swapRow = reduced[pivot];
                                        reduced[pivot] = reduced[detCol];
                                        reduced[detCol] = swapRow;
                                        // Each row swap flips the sign of the determinant.
                                        det = det.negate();
                                    }
                                    // The determinant is the product of the pivots. Example: for
                                    // [[0,2],[3,4]], column 0's only nonzero entry is in row 1, so
                                    // the rows swap (det = -1) and det becomes -3. Column 1 then
                                    // pivots on 2, giving -6, which matches 0*4 - 2*3.
                                    det = det.multiply(reduced[detCol][detCol]);
                                    for (int r = detCol + 1; r < size; r++) {
                                        Fraction rowFactor = reduced[r][detCol].divide(reduced[detCol][detCol]);
                                        for (int c = detCol; c < size; c++) {
                                            // Subtracting rowFactor times the pivot row zeroes
                                            // column detCol below the pivot, leaving an upper
                                            // triangular copy.
                                            reduced[r][c] = reduced[r][c].add(rowFactor.multiply(reduced[detCol][c]).negate());
                                        }
                                    }
                                    detCol++;
                                }
                            } else {
                                break;
                            }
                        }
                        matrixTool.showResult(detText.append(singular ? Fraction.ZERO : det).toString());
                        break;
                    case 6:
                    case 8:
                        // Both the inverse and the solve need a square A.
                        if (columns[0] != rows[0]) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_square));
                            return;
                        }
                        // Solving also needs B to have as many rows as A.
                        if (value == 8 && rows[1] != rows[0]) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_solve_size));
                            return;
                        }
                        // Inverse: solve A * X = I
                        if (value == 6) {
                            // For the inverse, B is replaced by the n by n identity, so the same
                            // elimination yields A's inverse.
                            Fraction[][] identity = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{rows[0], rows[0]});
                            for (int r = 0; r < rows[0]; r++) {
                                for (int c = 0; c < rows[0]; c++) {
                                    identity[r][c] = r == c ? Fraction.ONE : Fraction.ZERO;
                                }
                            }
                            matrixB = identity;
                        }
                        // Gauss-Jordan elimination on the augmented matrix [A | B]
                        int n = matrixA.length;
                        int rhsCols = matrixB[0].length;
                        int width = n + rhsCols;
                        // Augmented rows hold A in the first n columns and B after them; inverting
                        // a 3x3 gives a width of 6.
                        Fraction[][] augmented = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{n, width});
                        for (int r = 0; r < n; r++) {
                            System.arraycopy(matrixA[r], 0, augmented[r], 0, n);
                            System.arraycopy(matrixB[r], 0, augmented[r], n, rhsCols);
                        }
                        int gaussCol = 0;
                        while (true) {
                            if (gaussCol < n) {
                                int pivot = PrefsHolder.findPivotRow(augmented, gaussCol, gaussCol);
                                if (pivot < 0) {
                                    // null marks a singular A and is turned into the
                                    // not-invertible error after the loop.
                                    augmented = null;
                                    break;
                                } else {
                                    // The swap runs even when pivot equals gaussCol, where it
                                    // changes nothing.
                                    Fraction[] swapRow = augmented[pivot];
                                    augmented[pivot] = augmented[gaussCol];
                                    augmented[gaussCol] = swapRow;
                                    Fraction pivotValue = augmented[gaussCol][gaussCol];
                                    // The pivot row is divided by its pivot so the pivot becomes
                                    // 1. Columns left of gaussCol are already zero in this row, so
                                    // they are skipped.
                                    for (int c = gaussCol; c < width; c++) {
                                        augmented[gaussCol][c] = augmented[gaussCol][c].divide(pivotValue);
                                    }
                                    // The pivot column is cleared in every other row, above as
                                    // well as below. This leaves the left block in reduced row
                                    // echelon form.
                                    for (int r = 0; r < n; r++) {
                                        if (r != gaussCol && !augmented[r][gaussCol].isZero()) {
                                            Fraction rowFactor = augmented[r][gaussCol];
                                            for (int c = gaussCol; c < width; c++) {
                                                augmented[r][c] = augmented[r][c].add(rowFactor.multiply(augmented[gaussCol][c]).negate());
                                            }
                                        }
                                    }
                                    gaussCol++;
                                }
                            } else {
                                // Once every column has a pivot, the left block is the identity
                                // and the right block is the answer X. X is copied into an n by
                                // rhsCols matrix.
                                Fraction[][] solution = (Fraction[][]) Array.newInstance(Fraction.class, new int[]{n, rhsCols});
                                for (int r = 0; r < n; r++) {
                                    System.arraycopy(augmented[r], n, solution[r], 0, rhsCols);
                                }
                                augmented = solution;
                                break;
                            }
                        }
                        if (augmented == null) {
                            matrixTool.showError(context.getString(R.string.tl_matrix_not_invertible));
                            return;
                        }
                        matrixTool.showMatrix(augmented);
                        break;
                    case 7:
                        // Rank = number of pivots in row echelon form
                        StringBuilder rankText = new StringBuilder("rank A = ");
                        int rankRows = matrixA.length;
                        // The column count is taken from row 0, so A must have at least one row.
                        int rankCols = matrixA[0].length;
                        Fraction[][] echelon = new Fraction[rankRows][];
                        for (int r = 0; r < rankRows; r++) {
                            echelon[r] = matrixA[r].clone();
                        }
                        int rank = 0;
                        // col moves on every pass, but rank moves only when a pivot is found, and
                        // the loop stops once every row holds a pivot. Example: for [[1,2],[2,4]],
                        // column 0 pivots and elimination turns row 1 into zeros. Column 1 then
                        // has no pivot from row 1 down, so the rank is 1.
                        for (int col = 0; col < rankCols && rank < rankRows; col++) {
                            // The search starts at row rank, so rows that already hold a pivot are
                            // not reused.
                            int pivot = PrefsHolder.findPivotRow(echelon, col, rank);
                            if (pivot >= 0) {
                                Fraction[] swapRow = echelon[pivot];
                                echelon[pivot] = echelon[rank];
                                echelon[rank] = swapRow;
                                for (int r = rank + 1; r < rankRows; r++) {
                                    Fraction rowFactor = echelon[r][col].divide(echelon[rank][col]);
                                    for (int c = col; c < rankCols; c++) {
                                        echelon[r][c] = echelon[r][c].add(rowFactor.multiply(echelon[rank][c]).negate());
                                    }
                                }
                                rank++;
                            }
                        }
                        matrixTool.showResult(rankText.append(rank).toString());
                        break;
                }
                // Every error path above returns before this line, so a click that showed an error
                // is never logged.
                Analytics2.logEvent("tool_matrix_op");
                return;
            // Layout picker: stores and saves the chosen index, marks only the thumbnail at that
            // position as selected, then redraws the thumbnails and the strip. Every child of the
            // layout must be a LayoutThumbView.
            case 1:
                BitmapGridView bitmapGridView = (BitmapGridView) first;
                LinearLayout linearLayout = (LinearLayout) second;
                bitmapGridView.layoutIndex = value;
                bitmapGridView.saveState();
                while (childIndex < linearLayout.getChildCount()) {
                    LayoutThumbView layoutThumbView = (LayoutThumbView) linearLayout.getChildAt(childIndex);
                    layoutThumbView.selected = childIndex == value;
                    layoutThumbView.invalidate();
                    childIndex++;
                }
                bitmapGridView.strip.invalidate();
                return;
            case 2:
                EventList eventList = (EventList) first;
                EditText editText = (EditText) second;
                // value is a string resource id here, so setText(int) loads that string; the
                // cursor is then placed after it.
                editText.setText(value);
                editText.setSelection(editText.length());
                // Birthday and anniversary titles also switch on the yearly flag and refresh the
                // list; other titles leave that flag as it was.
                if (value == R.string.ap_countdown_birthday || value == R.string.ap_countdown_anniversary) {
                    eventList.prefs.edit().putBoolean("d_yearly", true).apply();
                    eventList.refresh();
                    return;
                }
                return;
            case 3:
                // Opens a color dialog that starts at value, with 0 replaced by -1. Only the OK
                // button's listener is given colorCallback; the Cancel listener gets no reference
                // to it.
                Context activityContext = (DepthSettingsActivity) first;
                ColorCallback colorCallback = (ColorCallback) second;
                ThreadPoolExecutor executor = DepthSettingsActivity.backgroundExecutor;
                ServiceLocator dialogBuilder = new ServiceLocator(activityContext, 0);
                WheelSurface wheelSurface = (WheelSurface) dialogBuilder.wheelView;
                ((DialogParams) ((AlertDialog2) dialogBuilder.builder).params).title = activityContext.getString(R.string.depth_custom_color);
                if (value == 0) {
                    value = -1;
                }
                ((Integer[]) dialogBuilder.colors)[0] = Integer.valueOf(value);
                wheelSurface.setRenderer(RendererFactory.create(1));
                wheelSurface.setDensity(12);
                ((AlertDialog2) dialogBuilder.builder).setPositiveButton(activityContext.getString(android.R.string.ok), new DialogOkListener(dialogBuilder, new PlayerCallback(colorCallback, (byte) 15), (byte) 0));
                ((AlertDialog2) dialogBuilder.builder).setNegativeButton(activityContext.getString(android.R.string.cancel), new DialogButtonListener((byte) 0));
                dialogBuilder.create().show();
                return;
            case 4:
                ((ChooseActionAdapter) first).select((FontItem) second, value);
                return;
            case 5:
                ColorPickerModel colorPickerModel = (ColorPickerModel) first;
                int[] sizes = (int[]) second;
                // sizes carries the grid size, with columns at index 0 and rows at index 1.
                colorPickerModel.selected = value;
                colorPickerModel.columns = sizes[0];
                colorPickerModel.rows = sizes[1];
                colorPickerModel.update();
                return;
            case 6:
                PhotoEditor editor = (PhotoEditor) first;
                OptionPicker optionPicker = (OptionPicker) second;
                // Clicking the amount already in effect does nothing. Otherwise the current state
                // is pushed to history before the change, so undo returns to the previous amount.
                if (editor.editState.filterAmount != value) {
                    editor.pushHistory();
                    editor.editState.filterAmount = value;
                    editor.updateUndoRedo();
                    // Each option redraws against the new amount.
                    while (childIndex < optionPicker.getChildCount()) {
                        optionPicker.getChildAt(childIndex).invalidate();
                        childIndex++;
                    }
                    return;
                }
                return;
            case 7:
                OptionPicker choicePicker = (OptionPicker) first;
                IntConsumer choiceListener = (IntConsumer) second;
                // The view is updated before the listener hears the new value; codes 8, 10 and 11
                // keep the same order.
                EditorUiFactory.applyChoice(choicePicker, value);
                choiceListener.accept(value);
                return;
            case 8:
                ColorPicker colorPicker = (ColorPicker) first;
                IntConsumer selectionListener = (IntConsumer) second;
                colorPicker.selected = value;
                colorPicker.update();
                selectionListener.accept(value);
                return;
            case 9:
                PrayerTimesView placer = (PrayerTimesView) first;
                NotifyToggleView placement = (NotifyToggleView) second;
                // A flag that is already on is switched off directly. Turning one on goes through
                // runTask, so the view's context has to be a ToolActivity.
                if (placer.settings.notifyFlags[value]) {
                    placer.onNotifyToggled(value, placement, false);
                    return;
                } else {
                    ((ToolActivity) placer.getContext()).runTask(new TaskRunnable6(placer, value, placement, (byte) 28));
                    return;
                }
            case 10:
                TabStrip tabStrip = (TabStrip) first;
                IntConsumer tabConsumer = (IntConsumer) second;
                tabStrip.setSelectedIndex(value);
                tabConsumer.accept(value);
                return;
            case 11:
                TextView[] textViews = (TextView[]) first;
                IntConsumer highlightConsumer = (IntConsumer) second;
                MainThreadHandler.applyHighlight(textViews, value);
                highlightConsumer.accept(value);
                return;
            case 12:
                PickerAdapter adapter = (PickerAdapter) first;
                ThemeItem themeItem = (ThemeItem) second;
                Context adapterContext = adapter.context;
                ThemeSelectListener themeSelectListener = (ThemeSelectListener) adapter.listener;
                // A theme select listener, if set, handles the click. Otherwise the item is
                // serialized to JSON and opened in ThemeDetailActivity with its position, and the
                // start is passed through InterstitialAds.showAdOrRun.
                if (themeSelectListener != null) {
                    themeSelectListener.onSelect(themeItem, value);
                    return;
                }
                Intent intent = new Intent(adapterContext, ThemeDetailActivity.class);
                intent.putExtra("item_json", new JsonParser((byte) 2).toJson(themeItem));
                intent.putExtra("position", value);
                InterstitialAds.showAdOrRun(adapterContext, new TaskRunnable4(adapter, intent, (byte) 23));
                return;
            case 13:
                CountdownTimer timer = (CountdownTimer) first;
                BackgroundTask onDone = (BackgroundTask) second;
                // value is in minutes, so 5 becomes 300000 ms. Widening to long before multiplying
                // keeps large values from overflowing int.
                timer.defaultDurationMillis = ((long) value) * 60000;
                // onDone runs right after the duration is set, on the same thread.
                onDone.run();
                return;
            default:
                // Every other code: the wallpaper source index is changed and set back on the
                // view, and only the wheel at position value stays highlighted. Every list entry
                // must be a ColorWheelView.
                BitmapView bitmapView = (BitmapView) first;
                ArrayList arrayList = (ArrayList) second;
                WallpaperSource source = bitmapView.getSource();
                source.index = value;
                bitmapView.setSource(source);
                while (childIndex < arrayList.size()) {
                    ColorWheelView colorWheelView = (ColorWheelView) arrayList.get(childIndex);
                    colorWheelView.highlighted = childIndex == value;
                    colorWheelView.invalidate();
                    childIndex++;
                }
                return;
        }
    }
}
