/*
 * Builds one of four tool panels, picked by the mode byte: a moon and sun page, a matrix
 * calculator, to-do lists, or a zakat calculator. All four share one set of untyped fields, and
 * what each field holds depends on the mode. The constructor builds the views, keeps references to
 * them and to the mode's backing store, and then fills them in. For the moon page the store is a
 * main-thread Handler; for the other modes it is SharedPreferences. Listener objects later call
 * back into the public methods here to redraw parts of the screen. Each of those methods casts the
 * shared fields to the types its own mode assigned, so it is only valid in that mode.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrefsHolder extends ToolPanel {
    /**
     * Value of the mode byte whose panel the constructor builds in its default branch.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Chosen once at construction. Values 1, 2 and 3 pick their own branches and any other value
     * builds the moon page, but onRelease and onReset act only when the value is 0.
     */
    public final byte mode;
    /**
     * SharedPreferences named for the matrix, to-do or zakat tool in modes 1, 2 and 3; a Handler
     * on the main looper on the moon page.
     */
    public final Object store;
    public Object holder;
    /**
     * Matrix: row count per side. To-do: the JSON file. Zakat: the nisab value text. Moon: the
     * content layout that buildMoonView fills.
     */
    public Object dataA;
    public Object dataB;
    /**
     * Matrix: the last matrix result, or null after a scalar or a message. To-do and zakat: the
     * ScrollView. Moon: the task that the Handler posts.
     */
    public Object content;
    /**
     * Matrix: the row holding the copy and use-as-A buttons. To-do: the add-item EditText. Zakat:
     * the nisab radio row. Moon: the date the page was built for.
     */
    public Object inputView;
    /**
     * Matrix: the k entry field. To-do: the column of done items. Zakat: the debts value. Moon:
     * the next-new-moon line.
     */
    public View sizeField;
    /**
     * Matrix: the two grid layouts. To-do: the tab strip. Zakat: the silver worth line. Moon: the
     * illumination line.
     */
    public Object auxViews;
    /**
     * Matrix: the two size labels. To-do: the column of open items. Zakat: the total assets value.
     * Moon: the moon age line.
     */
    public Object auxTexts;
    /**
     * Matrix: the box where results are drawn. To-do: the done-count row. Zakat: the net worth
     * value. Moon: the next-full-moon line.
     */
    public View resultLayout;
    /**
     * Matrix: the result header. To-do: the done-count header. Zakat: the gold worth line. Moon:
     * the phase name.
     */
    public TextView summaryText;

    // mode 0: moon and sun, 1: matrix tool, 2: to-do lists, 3: zakat calculator
    public PrefsHolder(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        // Every branch assigns store, because it is final and must be set exactly once; the other
        // fields get whatever types that branch needs.
        switch (mode) {
            case 1: {
                dataA = new int[2];
                dataB = new int[2];
                holder = new EditText[2][4][4];
                auxViews = new LinearLayout[2];
                auxTexts = new TextView[2];
                store = activity.getSharedPreferences("tool_matrix", Context.MODE_PRIVATE);
                int orient;
                // Screens at least 600dp wide place A and B side by side; narrower screens stack
                // them.
                if (getResources().getConfiguration().screenWidthDp >= 600) {
                    orient = LinearLayout.HORIZONTAL;
                } else {
                    orient = LinearLayout.VERTICAL;
                }
                ScrollView scroll = new ScrollView(activity);
                LinearLayout layout = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL);
                layout.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(24));
                scroll.addView(layout);
                addView(scroll);
                LinearLayout sidesRow = new LinearLayout(activity);
                sidesRow.setOrientation(orient);
                layout.addView(sidesRow);
                // Sizes are read per side with a default of 3 and clamped into 1..4, so a stored 0
                // becomes 1 and a stored 9 becomes 4.
                for (int side = 0; side < 2; side++) {
                    ((int[]) dataA)[side] = Math.max(1, Math.min(4, ((SharedPreferences) store).getInt("r" + side, 3)));
                    ((int[]) dataB)[side] = Math.max(1, Math.min(4, ((SharedPreferences) store).getInt("c" + side, 3)));
                    TextView[] labels = (TextView[]) auxTexts;
                    LinearLayout[] grids = (LinearLayout[]) auxViews;
                    ViewGroup sideColumn = ViewFactory2.createColumn(activity);
                    ViewGroup titleRow = GridMath.createRow(activity, Gravity.CENTER_VERTICAL);
                    TextView letter = ViewFactory2.createText(activity, 22, R.color.tg_accent, true);
                    letter.setText(side == 0 ? "A" : "B");
                    titleRow.addView(letter, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                    // The title row ends up as letter, rows control, ×, columns control;
                    // refreshSizeControls relies on the two controls being at indexes 1 and 3.
                    titleRow.addView(createSizeControl(activity, side, true));
                    TextView times = ViewFactory2.createText(activity, 17, R.color.tg_text_secondary, true);
                    times.setText("\u00d7");
                    times.setPadding(dpToPx(6), 0, dpToPx(6), 0);
                    titleRow.addView(times);
                    titleRow.addView(createSizeControl(activity, side, false));
                    sideColumn.addView(titleRow);
                    sideColumn.addView(labels[side] = ViewFactory2.createText(activity, 13, R.color.tg_text_secondary, false));
                    grids[side] = new LinearLayout(activity);
                    grids[side].setOrientation(LinearLayout.VERTICAL);
                    grids[side].setPadding(0, dpToPx(4), 0, dpToPx(8));
                    sideColumn.addView(grids[side]);
                    // All 16 cells are created whatever the current size, so cells hidden by
                    // shrinking keep their text and reappear when the matrix grows again.
                    for (int row = 0; row < 4; row++) {
                        for (int col = 0; col < 4; col++) {
                            String key = StringFormatter.buildKey(side, row, "v", "_", "_").append(col).toString();
                            // B defaults to the identity pattern, so for example cell 2,2 gets "1"
                            // and cell 1,3 gets "0".
                            String fallback = row == col ? "1" : "0";
                            if (side == 0) {
                                // A's default is a 3×3 preset; cells outside it, such as row 3,
                                // start at "0".
                                String[][] presets = {{"2", "1", "0"}, {"1", "3", "1"}, {"0", "1", "1"}};
                                fallback = row < 3 && col < 3 ? presets[row][col] : "0";
                            }
                            // The stored text wins over the fallback; the watcher is attached
                            // after setText, so filling in the stored value does not trigger it.
                            EditText cell = createMatrixCell(activity, ((SharedPreferences) store).getString(key, fallback));
                            cell.addTextChangedListener(new MultiModeTextWatcher(this, key, cell, (byte) 1));
                            ((EditText[][][]) holder)[side][row][col] = cell;
                        }
                    }
                    // Lays out only the rows and columns of the current size; the remaining cells
                    // stay detached.
                    rebuildMatrixGrid(side);
                    ViewGroup.MarginLayoutParams params;
                    if (orient == LinearLayout.HORIZONTAL) {
                        params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    } else {
                        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    // Only B gets a 12dp leading gap, and only when the sides share a row; stacked
                    // sides keep zero start margins.
                    params.setMargins(orient == LinearLayout.HORIZONTAL && side == 1 ? dpToPx(12) : 0,
                            dpToPx(6), 0, dpToPx(6));
                    sidesRow.addView(sideColumn, params);
                }
                layout.addView(ViewFactory2.createHeader(activity,
                        activity.getString(R.string.tl_matrix_operations)));
                ViewGroup opColumn = ViewFactory2.createColumn(activity);
                layout.addView(opColumn);
                ViewGroup kRow = GridMath.createRow(activity, Gravity.CENTER_VERTICAL);
                TextView kLabel = ViewFactory2.createText(activity, 17, R.color.tg_text_secondary, true);
                kLabel.setText("k =");
                kRow.addView(kLabel);
                // k is kept as text under the key "k" with "2" as its default, and is edited like
                // a matrix cell.
                TextView kField = createMatrixCell(activity, ((SharedPreferences) store).getString("k", "2"));
                sizeField = kField;
                kField.addTextChangedListener(new MultiModeTextWatcher(this, "k", kField, (byte) 1));
                ViewGroup.MarginLayoutParams kParams = new LinearLayout.LayoutParams(dpToPx(110),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                kParams.setMargins(dpToPx(10), dpToPx(6), 0, dpToPx(6));
                kRow.addView(kField, kParams);
                opColumn.addView(kRow);
                // Button ids run row by row as r * 3 + c, so "A + B" is 0, "det A" is 5 and "A⁻¹B"
                // is 8.
                String[][] ops = {
                        {"A + B", "A \u2212 B", "A \u00d7 B"},
                        {"k \u00b7 A", "A\u1d40", "det A"},
                        {"A\u207b\u00b9", "rank A", "A\u207b\u00b9B"}
                };
                for (int r = 0; r < 3; r++) {
                    ViewGroup opRow = new LinearLayout(activity);
                    int c = 0;
                    while (c < ops[r].length) {
                        String label = ops[r][c];
                        View opButton = createOpButton(activity, label, true);
                        opButton.setOnClickListener(new ActionClickListener(this, r * 3 + c, label, (byte) 0));
                        ViewGroup.MarginLayoutParams opParams = new LinearLayout.LayoutParams(0,
                                dpToPx(52), 1);
                        opParams.setMargins(dpToPx(3), dpToPx(4), dpToPx(3), dpToPx(4));
                        opRow.addView(opButton, opParams);
                        c++;
                    }
                    opColumn.addView(opRow);
                }
                // Swap sits on its own full-width row below the 3×3 grid of operations.
                View swapButton = createOpButton(activity,
                        activity.getString(R.string.tl_matrix_swap), false);
                swapButton.setOnClickListener(new MatrixOpListener(this, (byte) 0));
                ViewGroup.MarginLayoutParams swapParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(52));
                swapParams.setMargins(dpToPx(3), dpToPx(4), dpToPx(3), dpToPx(8));
                opColumn.addView(swapButton, swapParams);
                layout.addView(summaryText = ViewFactory2.createHeader(activity,
                        activity.getString(R.string.tl_matrix_result)));
                ViewGroup resultColumn = ViewFactory2.createColumn(activity);
                layout.addView(resultColumn);
                LinearLayout resultBox = new LinearLayout(activity);
                // The result column holds the result box and, under it, the action row; showResult
                // and showMatrix fill the box and toggle the row.
                resultLayout = resultBox;
                resultBox.setOrientation(LinearLayout.VERTICAL);
                resultColumn.addView(resultBox);
                LinearLayout actionRow = new LinearLayout(activity);
                inputView = actionRow;
                actionRow.setGravity(Gravity.CENTER);
                actionRow.setPadding(0, dpToPx(8), 0, dpToPx(4));
                resultColumn.addView(actionRow);
                actionRow.addView(ViewFactory2.createButton(activity,
                        activity.getString(R.string.tl_matrix_copy), new MatrixOpListener(this, (byte) 1)));
                // Kept as child 1 of the action row, so showResult can hide it for scalar results
                // and showMatrix can show it again.
                TextView useButton = ViewFactory2.createButton(activity,
                        activity.getString(R.string.tl_matrix_use_as_a), new MatrixOpListener(this, (byte) 2));
                ViewGroup.MarginLayoutParams useParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                useParams.setMarginStart(dpToPx(12));
                actionRow.addView(useButton, useParams);
                layout.addView(ViewFactory2.createNote(activity,
                        activity.getString(R.string.tl_matrix_note)));
                // Starts with a prompt message, which also hides the action row until a result
                // exists.
                showMessage(activity.getString(R.string.tl_matrix_pick));
                return;
            }
            case 2: {
                // Lists are read from a JSON file and the selected list id from preferences.
                dataB = new ArrayList<TodoList>();
                store = activity.getSharedPreferences("app_todo", Context.MODE_PRIVATE);
                File file = new File(ColorPalette.getDataDir(activity, "todo"), "lists.json");
                dataA = file;
                // Entries that are not objects are skipped; optLong and optString give 0 and ""
                // for missing keys, so an item without "due" has due 0, which createTodoRow treats
                // as no due date.
                JSONArray array = ColorPalette.readJsonArray(file);
                for (int i1 = 0; i1 < array.length(); i1++) {
                    JSONObject object = array.optJSONObject(i1);
                    if (object == null) {
                        continue;
                    }
                    TodoList list = new TodoList();
                    list.id = object.optLong("id");
                    list.name = object.optString("name");
                    JSONArray itemArray = object.optJSONArray("items");
                    // A list without an "items" array loads with no items instead of failing.
                    for (int i2 = 0; itemArray != null && i2 < itemArray.length(); i2++) {
                        JSONObject itemObject = itemArray.optJSONObject(i2);
                        if (itemObject == null) {
                            continue;
                        }
                        PendingRename item = new PendingRename();
                        item.id = itemObject.optLong("id");
                        item.text = itemObject.optString("text");
                        item.done = itemObject.optBoolean("done");
                        item.due = itemObject.optLong("due");
                        list.items.add(item);
                    }
                    ((ArrayList<TodoList>) dataB).add(list);
                }
                // When the file has no usable list, one default list is created with the current
                // time as its id and written out right away, so selection below always has a first
                // list.
                if (((ArrayList<TodoList>) dataB).isEmpty()) {
                    TodoList list = new TodoList();
                    list.id = System.currentTimeMillis();
                    list.name = activity.getString(R.string.ap_todo_default_list);
                    ((ArrayList<TodoList>) dataB).add(list);
                    saveTodos();
                }
                // With no saved id (-1) or an id that matches nothing, the first list stays
                // selected; if ids repeat, the last match wins because the loop does not break.
                long savedListId = ((SharedPreferences) store).getLong("list", -1L);
                holder = ((ArrayList<TodoList>) dataB).get(0);
                for (TodoList list : (ArrayList<TodoList>) dataB) {
                    if (list.id == savedListId) {
                        holder = list;
                    }
                }
                LinearLayout layout = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL);
                layout.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), 0);
                addView(layout);
                LinearLayout tabRow = new LinearLayout(activity);
                tabRow.setGravity(Gravity.CENTER_VERTICAL);
                HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
                tabScroll.setHorizontalScrollBarEnabled(false);
                LinearLayout tabBox = new LinearLayout(activity);
                // The tab strip scrolls sideways, so any number of lists fits on one row.
                auxViews = tabBox;
                tabBox.setGravity(Gravity.CENTER_VERTICAL);
                tabScroll.addView(tabBox);
                tabRow.addView(tabScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                tabRow.addView(ColorPalette.createIconButton(activity, 6,
                        R.color.tg_text_primary, activity.getString(R.string.ap_todo_list_options),
                        new TodoActionListener(this, (byte) 0)), new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44)));
                layout.addView(tabRow);
                LinearLayout addRow = new LinearLayout(activity);
                addRow.setGravity(Gravity.CENTER_VERTICAL);
                int sheetColor = activity.getColor(R.color.tg_sheet_group);
                addRow.setBackground(ColorPalette.roundedBackground(dpToPx(24), sheetColor));
                addRow.setPadding(dpToPx(6), 0, dpToPx(4), 0);
                EditText input = ColorPalette.createEditText(activity,
                        activity.getString(R.string.ap_todo_add_hint), false);
                // The unsent text is restored from "draft" and, through the bound callback, kept
                // as the user types.
                inputView = input;
                input.setBackground(null);
                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                input.setText(((SharedPreferences) store).getString("draft", ""));
                // Pressing the keyboard's done action goes through the editor listener, while the
                // round accent button is a second way to add.
                ColorPalette.bindTextChanged(input, new TodoRenameCallback(this, (byte) 3));
                input.setOnEditorActionListener(new EditorActionListener(this, (byte) 8));
                addRow.addView(input, new LinearLayout.LayoutParams(0, dpToPx(52), 1));
                View addButton = ColorPalette.createIconButton(activity, 0,
                        R.color.tg_on_accent, activity.getString(R.string.ap_todo_add),
                        new TodoActionListener(this, (byte) 2));
                GradientDrawable addDrawable = PrefsUtil.createShape(1);
                addDrawable.setColor(activity.getColor(R.color.tg_accent));
                addButton.setBackground(addDrawable);
                addRow.addView(addButton, new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44)));
                ViewGroup.MarginLayoutParams addParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                addParams.setMargins(0, dpToPx(6), 0, dpToPx(6));
                layout.addView(addRow, addParams);
                ScrollView listScroll = new ScrollView(activity);
                // The ScrollView is kept so addTodoItem can post work to it after the list is
                // rebuilt.
                content = listScroll;
                LinearLayout listColumn = LayoutFactory.createLinearLayout(activity, LinearLayout.VERTICAL);
                listColumn.setPadding(0, 0, 0, dpToPx(24));
                listScroll.addView(listColumn);
                layout.addView(listScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                LinearLayout itemsBox = new LinearLayout(activity);
                // Open items go into this box and done items into the one below the done-count
                // row, so every done item sits after every open item on screen.
                auxTexts = itemsBox;
                itemsBox.setOrientation(LinearLayout.VERTICAL);
                listColumn.addView(itemsBox);
                LinearLayout summaryRow = new LinearLayout(activity);
                resultLayout = summaryRow;
                summaryRow.setGravity(Gravity.CENTER_VERTICAL);
                summaryRow.addView(summaryText = ViewFactory2.createHeader(activity, ""),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                summaryRow.addView(ColorPalette.createTextAction(activity,
                        activity.getString(R.string.ap_todo_clear_done), new ClickActionListener(this, activity, (byte) 23)));
                listColumn.addView(summaryRow);
                LinearLayout dialogsBox = new LinearLayout(activity);
                // Holds the done items; refreshItems clears and refills both boxes on every call.
                sizeField = dialogsBox;
                dialogsBox.setOrientation(LinearLayout.VERTICAL);
                listColumn.addView(dialogsBox);
                // Tabs come before items, and both need holder to be chosen first.
                refreshListTabs();
                refreshItems();
                SharedPreferences preferences = (SharedPreferences) store;
                // A prompt dialog still open when the panel was torn down is reopened from the
                // kind stored under "prompt" and the text stored under "prompt_text".
                String prompt = preferences.getString("prompt", null);
                if (prompt != null) {
                    String promptText = preferences.getString("prompt_text", "");
                    if (prompt.equals("new")) {
                        ColorPalette.showPromptDialog(getContext(), (SharedPreferences) store, "new",
                                R.string.ap_todo_new_list, promptText, new TodoRenameCallback(this, (byte) 0));
                    } else if (prompt.equals("rename")) {
                        ColorPalette.showPromptDialog(getContext(), (SharedPreferences) store, "rename",
                                R.string.ap_todo_rename_list, promptText, new TodoRenameCallback(this, (byte) 1));
                    } else if (prompt.startsWith("item:")) {
                        // Only the selected list is searched, so an "item:" prompt for another
                        // list's item is treated as gone.
                        boolean found = false;
                        for (PendingRename item : ((TodoList) holder).items) {
                            if (prompt.equals("item:" + item.id)) {
                                editItem(item, promptText);
                                found = true;
                                break;
                            }
                        }
                        // the item of a pending prompt no longer exists
                        if (!found) {
                            ColorPalette.clearPrompt(preferences);
                        }
                    }
                }
                return;
            }
            case 3: {
                // Zakat entries live in preferences; buildZakatView creates all fields inside the
                // ScrollView set up here.
                store = activity.getSharedPreferences("app_zakat", Context.MODE_PRIVATE);
                ScrollView scroll = new ScrollView(activity);
                content = scroll;
                addView(scroll);
                buildZakatView();
                return;
            }
            // Any mode not handled above, 0 included, builds the moon and sun page.
            default:
                store = new Handler(Looper.getMainLooper());
                content = new DispatchTask3(this, (byte) 12);
                // The content layout must exist before buildMoonView, which clears it and adds its
                // views to it.
                dataA = NumberPickerDialog.createContentLayout(this);
                buildMoonView();
        }
    }

    /**
     * Wraps Math.sin for arguments in degrees, as the moon series needs.
     */
    public static double sinDeg(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    /**
     * Brings the phase angle minus a target into [-180, 180). For example, a phase of 350 with
     * target 0 gives 350, which becomes -10; a phase of 170 with target 180 gives -10 directly.
     */
    public static double longitudeDifference(double julianDay, double longitude) {
        // Java's % keeps the sign of the dividend, so diff can be as low as -360 here and both
        // branches are needed.
        double diff = (moonLongitude(julianDay) - longitude) % 360.0;
        if (diff < -180.0) {
            return diff + 360.0;
        } else if (diff >= 180.0) {
            return diff - 360.0;
        }
        return diff;
    }

    /**
     * Rebuilds the selected list's rows from scratch, sorting them into the open and done boxes in
     * their stored order.
     */
    public void refreshItems() {
        Context context = getContext();
        // Requires mode 2, where auxTexts and sizeField are the two item boxes.
        ViewGroup openGroup = (LinearLayout) auxTexts;
        openGroup.removeAllViews();
        ViewGroup doneGroup = (LinearLayout) sizeField;
        doneGroup.removeAllViews();
        int doneCount = 0;
        // doneTotal stays 0, which equals View.VISIBLE, so the summary row is visible whenever at
        // least one item is done and hidden otherwise.
        int doneTotal = 0;
        for (PendingRename item : ((TodoList) holder).items) {
            if (item.done) {
                doneCount++;
                doneGroup.addView(createTodoRow(item));
            } else {
                openGroup.addView(createTodoRow(item));
            }
        }
        // An empty open box gets an empty-state view whose wording depends on whether done items
        // exist, telling "all done" apart from "nothing yet".
        if (openGroup.getChildCount() == 0) {
            Tool level = Tool.LEVEL;
            openGroup.addView(ColorPalette.createEmptyState(context, 7,
                    -14776091,
                    context.getString(doneCount > 0 ? R.string.ap_todo_all_done : R.string.ap_todo_empty),
                    context.getString(doneCount > 0 ? R.string.ap_todo_all_done_hint : R.string.ap_todo_empty_hint)));
        }
        ((LinearLayout) resultLayout).setVisibility(doneCount <= 0 ? View.GONE : doneTotal);
        summaryText.setText(context.getString(R.string.ap_todo_done_count, doneCount));
    }

    /**
     * Puts one message line in the result box, clears any stored matrix result and hides the
     * action row, so copy and use-as-A are unavailable until a new result is shown.
     */
    public void showMessage(String message) {
        content = null;
        ViewGroup group = (LinearLayout) resultLayout;
        group.removeAllViews();
        ((LinearLayout) inputView).setVisibility(View.GONE);
        TextView view = ViewFactory2.createText(getContext(), 16, R.color.tg_text_secondary, false);
        view.setText(message);
        view.setPadding(dpToPx(4), dpToPx(10), dpToPx(4), dpToPx(10));
        group.addView(view);
    }

    /** Shows a message in red where the result goes, for an operation that cannot be done. */
    public void showError(String message) {
        // showMessage leaves exactly one child in the result box, so index 0 is the message view
        // whose color is changed next.
        showMessage(message);
        ((TextView) ((LinearLayout) resultLayout).getChildAt(0)).setTextColor(-1754827);
    }

    /**
     * Shows a scalar result as large selectable text. content is cleared, so no matrix is kept for
     * reuse.
     */
    public void showResult(String result) {
        content = null;
        ViewGroup group = (LinearLayout) resultLayout;
        group.removeAllViews();
        TextView view = ViewFactory2.createText(getContext(), 28, R.color.tg_text_primary, true);
        view.setText(result);
        view.setGravity(Gravity.CENTER);
        view.setTextIsSelectable(true);
        view.setPadding(0, dpToPx(12), 0, dpToPx(12));
        group.addView(view);
        // The action row becomes visible, but its second button, use as A, is hidden because a
        // scalar cannot become matrix A.
        LinearLayout layout = (LinearLayout) inputView;
        layout.setVisibility(View.VISIBLE);
        layout.getChildAt(1).setVisibility(View.GONE);
    }

    /**
     * Builds a minus, value and plus group for the rows (rows true) or columns of one side; index
     * 0 is A and 1 is B.
     */
    public LinearLayout createSizeControl(Context context, int index, boolean rows) {
        LinearLayout layout = GridMath.createCenteredRow(context, Gravity.CENTER_VERTICAL);
        View minus = createOpButton(context, "\u2212", false);
        TextView value = ViewFactory2.createText(context, 18, R.color.tg_text_primary, true);
        value.setGravity(Gravity.CENTER);
        value.setMinWidth(dpToPx(28));
        View plus = createOpButton(context, "+", false);
        // The same updater writes the label now and is handed to both step listeners, so each step
        // can rewrite the label.
        SizeLabelUpdater updater = new SizeLabelUpdater(this, value, rows, index, (byte) 4);
        updater.run();
        // The byte argument tells the two step listeners apart; both carry the side index and the
        // rows flag.
        minus.setOnClickListener(new SizeStepListener(this, index, rows, updater, (byte) 0));
        plus.setOnClickListener(new SizeStepListener(this, index, rows, updater, (byte) 1));
        minus.setContentDescription(getContext().getString(rows
                ? R.string.tl_matrix_rows : R.string.tl_matrix_cols) + " \u2212");
        plus.setContentDescription(getContext().getString(rows
                ? R.string.tl_matrix_rows : R.string.tl_matrix_cols) + " +");
        layout.addView(minus, new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44)));
        layout.addView(value);
        layout.addView(plus, new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44)));
        return layout;
    }

    /**
     * Parses a stored amount. Empty, unparseable or negative text gives 0, so "-5" and "" both
     * count as nothing in the totals.
     */
    public double readDoublePref(String key) {
        double v = DialogHelper.parseNumber(((SharedPreferences) store).getString(key, ""));
        return Double.isNaN(v) || v < 0 ? 0 : v;
    }

    @Override
    public void onRelease() {
        // Only the moon page has a Handler with a pending task to cancel when the panel is
        // released.
        switch (mode) {
            case 0:
                ((Handler) store).removeCallbacks((DispatchTask3) content);
                return;
            default:
        }
    }

    @Override
    public void onReset() {
        switch (mode) {
            case 0:
                Handler handler = (Handler) store;
                DispatchTask3 task = (DispatchTask3) content;
                // Removing before posting leaves at most one queued copy of the update task after
                // a reset.
                handler.removeCallbacks(task);
                handler.post(task);
                return;
            default:
        }
    }

    /**
     * Adds the trimmed input as a new open item in the selected list; blank input does nothing.
     */
    public void addTodoItem() {
        EditText input = (EditText) inputView;
        // Whitespace-only text trims to empty and is ignored, and the input keeps what was typed.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        PendingRename item = new PendingRename();
        item.id = System.currentTimeMillis();
        item.text = text;
        // new items go after the last open item, before the done ones
        int pos = 0;
        // Stops at the first done item. With items [open, open, done] the new item goes to
        // position 2, which keeps open items ahead of done ones.
        while (pos < ((TodoList) holder).items.size() && !((TodoList) holder).items.get(pos).done) {
            pos++;
        }
        ((TodoList) holder).items.add(pos, item);
        input.setText("");
        // The keyboard's input is restarted after the text is cleared so it forgets state tied to
        // the old text; a missing service is just skipped.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(input);
        }
        // Save first, then redraw tabs, because the open count in the tab label changes, and then
        // the rows.
        saveTodos();
        refreshListTabs();
        refreshItems();
        ((ScrollView) content).post(new TodoDeleteCallback(this, (byte) 1));
    }

    /**
     * Writes every list and its items back to the JSON file, using the same keys the constructor
     * reads.
     */
    public void saveTodos() {
        JSONArray array = new JSONArray();
        try {
            for (TodoList list : (ArrayList<TodoList>) dataB) {
                JSONArray itemArray = new JSONArray();
                for (PendingRename item : list.items) {
                    itemArray.put(new JSONObject().put("id", item.id).put("text", item.text)
                            .put("done", item.done).put("due", item.due));
                }
                array.put(new JSONObject().put("id", list.id).put("name", list.name)
                        .put("items", itemArray));
            }
        } catch (JSONException ignored) {
            // On a JSON error nothing is written, so the file keeps its previous contents.
            return;
        }
        ColorPalette.writeJsonArray((File) dataA, array);
    }

    /**
     * One tab per list plus a trailing "+ new list" tab. Labels add the open-item count after two
     * spaces, for example "Home  3"; a list with no open items shows only its name.
     */
    public void refreshListTabs() {
        Context context = getContext();
        ViewGroup group = (LinearLayout) auxViews;
        group.removeAllViews();
        for (TodoList list : (ArrayList<TodoList>) dataB) {
            int openCount = 0;
            for (PendingRename item : list.items) {
                if (!item.done) {
                    openCount++;
                }
            }
            String label = list.name;
            if (openCount > 0) {
                label = label + "  " + openCount;
            }
            // The selected tab is found by object identity with holder, not by id.
            group.addView(ColorPalette.createListTab(context, label, list == (TodoList) holder,
                    new ClickActionListener(this, list, (byte) 22)));
        }
        group.addView(ColorPalette.createListTab(context,
                "+ " + context.getString(R.string.ap_todo_new_list), false,
                new TodoActionListener(this, (byte) 1)));
    }

    /**
     * The prompt is tagged "item:" plus the item id, the same form the constructor matches to
     * reopen an interrupted edit.
     */
    public void editItem(PendingRename item, String text) {
        ColorPalette.showPromptDialog(getContext(), (SharedPreferences) store, "item:" + item.id,
                R.string.ap_notes_edit, text, new TaggedCallback(this, item, (byte) 10));
    }

    /**
     * Builds the item menu. Its entries depend on whether a due date is set: edit, change due,
     * remove due, delete; or edit, set due, delete.
     */
    public void showItemMenu(PendingRename item) {
        Context context = getContext();
        ArrayList<String> labels = new ArrayList<>();
        labels.add(context.getString(R.string.ap_notes_edit));
        labels.add(context.getString(item.due > 0 ? R.string.ap_todo_change_due : R.string.ap_todo_set_due));
        if (item.due > 0) {
            labels.add(context.getString(R.string.ap_todo_remove_due));
        }
        labels.add(context.getString(R.string.ap_notes_delete));
        AlertDialogBuilder builder = DialogFactory.createBuilder(context);
        ((DialogParams) builder.params).title = item.text;
        // Positions shift between the two layouts, so the list of labels is handed to the listener
        // together with the item.
        builder.setItems((CharSequence[]) labels.toArray(new String[0]),
                new ItemMenuListener(this, labels, context, item, (byte) 4));
        builder.show();
    }

    /**
     * Builds one item row: drag handle or spacer, check circle, text with an optional due line,
     * and an options button.
     */
    public LinearLayout createTodoRow(PendingRename item) {
        Context context = getContext();
        LinearLayout layout = GridMath.createCenteredRow(context, Gravity.CENTER_VERTICAL);
        layout.setMinimumHeight(dpToPx(56));
        layout.setPadding(dpToPx(4), dpToPx(2), dpToPx(4), dpToPx(2));
        int color = context.getColor(R.color.tg_sheet_group);
        layout.setBackground(ColorPalette.roundedBackground(dpToPx(16), color));
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dpToPx(4), 0, dpToPx(4));
        layout.setLayoutParams(params);
        // Only open items can be dragged; done rows get an 8dp spacer instead, so their check
        // stays roughly in line with the open rows.
        if (!item.done) {
            View dragHandle = ColorPalette.createIconButton(context, 23,
                    R.color.tg_text_secondary, context.getString(R.string.ap_todo_drag), null);
            dragHandle.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(36), dpToPx(48)));
            dragHandle.setPadding(dpToPx(8), dpToPx(12), dpToPx(4), dpToPx(12));
            dragHandle.setOnTouchListener(new TodoDragListener(this, layout, item));
            layout.addView(dragHandle);
        } else {
            layout.addView(new View(context), new LinearLayout.LayoutParams(dpToPx(8), 1));
        }
        View check = new View(context);
        boolean done = item.done;
        GradientDrawable drawable = PrefsUtil.createShape(1);
        // Done items get a filled circle; open items get a 2dp ring in the secondary text color.
        if (done) {
            Tool level = Tool.LEVEL;
            drawable.setColor(-14776091);
        } else {
            drawable.setStroke(dpToPx(2), getContext().getColor(R.color.tg_text_secondary));
        }
        check.setBackground(drawable);
        check.setContentDescription(context.getString(item.done
                ? R.string.ap_todo_mark_open : R.string.ap_todo_mark_done));
        FrameLayout checkBox = new FrameLayout(context);
        // The 24dp circle sits centered in a 48dp frame, and the frame takes the clicks.
        checkBox.addView(check, new FrameLayout.LayoutParams(dpToPx(24), dpToPx(24), Gravity.CENTER));
        checkBox.setOnClickListener(new ClickHandler(this, item, context, (byte) 18));
        // The description is copied onto the clickable frame, because that is the view
        // accessibility focus lands on.
        checkBox.setContentDescription(check.getContentDescription());
        layout.addView(checkBox, new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48)));
        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        textColumn.setPadding(dpToPx(4), dpToPx(8), dpToPx(4), dpToPx(8));
        TextView textView = ViewFactory2.createText(context, 16,
                item.done ? R.color.tg_text_secondary : R.color.tg_text_primary, false);
        textView.setText(item.text);
        if (item.done) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        textColumn.addView(textView);
        // Only a positive due time gets a line. It turns red when the item is open and the time
        // has passed, and gray when the item is done.
        if (item.due > 0) {
            TextView dueView = ViewFactory2.createText(context, 13, R.color.tg_accent, false);
            boolean overdue = !item.done && item.due < System.currentTimeMillis();
            if (overdue) {
                dueView.setTextColor(-1754827);
            } else if (item.done) {
                dueView.setTextColor(context.getColor(R.color.tg_text_secondary));
            }
            // The due instant is shown in the device's time zone, so "today" and "tomorrow" follow
            // local dates.
            LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochMilli(item.due),
                    ZoneId.systemDefault());
            StringBuilder builder = new StringBuilder();
            LocalDate dueDate = time.toLocalDate();
            LocalDate today = LocalDate.now();
            // The day part is "today", "tomorrow" or a formatted date, then a comma and the clock
            // time, for example "Tomorrow, 9:30".
            String dueText = builder.append(dueDate.equals(today) ? getContext().getString(R.string.ap_todo_today)
                            : dueDate.equals(today.plusDays(1)) ? getContext().getString(R.string.ap_todo_tomorrow)
                            : ColorPalette.formatDate(dueDate)).append(", ")
                    .append(ColorPalette.formatClock(context, time.toLocalTime())).toString();
            dueView.setText(overdue ? context.getString(R.string.ap_todo_overdue, dueText) : dueText);
            dueView.setCompoundDrawablePadding(dpToPx(4));
            textColumn.addView(dueView);
        }
        textColumn.setOnClickListener(new TodoRowListener(this, item, (byte) 1));
        // The text column takes the leftover width with weight 1, between the check and the
        // options button.
        LayoutFactory.addPair(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, layout, textColumn);
        layout.addView(ColorPalette.createIconButton(context, 6,
                R.color.tg_text_secondary, context.getString(R.string.ap_todo_item_options),
                new TodoRowListener(this, item, (byte) 0)), new LinearLayout.LayoutParams(dpToPx(44), dpToPx(44)));
        return layout;
    }

    /**
     * Adds a side-by-side pair of fields for one metal: its grams and its price per gram. Each
     * field writes to its own preference key.
     */
    public void addMetalFields(LinearLayout layout, String gramsKey, String priceKey) {
        Context context = getContext();
        LinearLayout pairRow = DialogHelper.createRow(context);
        pairRow.setGravity(Gravity.TOP);
        LinearLayout gramsBox = DialogHelper.createFieldRow(context);
        EditText gramsField = DialogHelper.createNumberField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                gramsBox, context.getString(R.string.ap_zakat_grams), "0");
        gramsField.setText(((SharedPreferences) store).getString(gramsKey, ""));
        DialogHelper.bindTextChanged(gramsField, new ZakatFieldWatcher(this, gramsKey, (byte) 1));
        LinearLayout.LayoutParams gramsParams = DialogHelper.createFieldParams();
        DialogHelper.setMargins(gramsParams, context, 0, 0, 4, 0);
        pairRow.addView(gramsBox, gramsParams);
        LinearLayout priceBox = DialogHelper.createFieldRow(context);
        // The price label includes the currency symbol from the stored currency setting.
        EditText priceField = DialogHelper.createNumberField(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, priceBox,
                context.getString(R.string.ap_zakat_price_per_gram,
                        DialogHelper.getCurrency((SharedPreferences) store).getSymbol()), "0");
        priceField.setText(((SharedPreferences) store).getString(priceKey, ""));
        DialogHelper.bindTextChanged(priceField, new ZakatFieldWatcher(this, priceKey, (byte) 2));
        LinearLayout.LayoutParams priceParams = DialogHelper.createFieldParams();
        DialogHelper.setMargins(priceParams, context, 4, 0, 0, 0);
        pairRow.addView(priceBox, priceParams);
        layout.addView(pairRow);
    }

    /**
     * Reads the current rows × columns of one side into exact fractions, or returns null after
     * reporting the first cell that does not parse.
     */
    public Fraction[][] readMatrix(int index) {
        EditText[][][] cells = (EditText[][][]) holder;
        // Only the visible size is read; cells outside it are ignored even if they hold text.
        Fraction[][] result = new Fraction[((int[]) dataA)[index]][((int[]) dataB)[index]];
        int r = 0;
        while (r < ((int[]) dataA)[index]) {
            for (int c = 0; c < ((int[]) dataB)[index]; c++) {
                double value = MathEvaluator.parseNumber(cells[index][r][c].getText().toString());
                // On a bad cell the message names the matrix, the cell takes focus and no partial
                // result is returned.
                if (Double.isNaN(value) || Double.isInfinite(value)) {
                    showMessage(getContext().getString(R.string.tl_matrix_bad_entry,
                            index == 0 ? "A" : "B"));
                    cells[index][r][c].requestFocus();
                    return null;
                }
                Fraction zero = Fraction.ZERO;
                // exact numerator/denominator when the value has one with a small denominator
                long[] parts = MathEvaluator.approximateFraction(value, 10000L);
                if (parts != null) {
                    result[r][c] = new Fraction(parts[0], parts[1]);
                } else {
                    // Values with no small-denominator form fall back to a Fraction built from the
                    // double.
                    result[r][c] = new Fraction(value);
                }
            }
            r++;
        }
        return result;
    }

    public void scheduleReminder(PendingRename item) {
        AppReminders.scheduleReminder(getContext(), "todo:" + item.id, item.due, 0L,
                ((TodoList) holder).name, item.text, Tool.TODO);
    }

    public void addZakatField(LinearLayout layout, String key, int labelRes) {
        String label = getContext().getString(labelRes);
        // The label includes the currency symbol in brackets, for example "Cash ($)".
        EditText field = DialogHelper.createNumberField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, layout, label + " (" + DialogHelper.getCurrency((SharedPreferences) store).getSymbol() + ")", "0");
        field.setText(((SharedPreferences) store).getString(key, ""));
        // Each field writes to its own key; the watcher's byte tells the plain money fields apart
        // from the two metal fields.
        DialogHelper.bindTextChanged(field, new ZakatFieldWatcher(this, key, (byte) 0));
    }

    /**
     * Clears and rebuilds the whole zakat page, storing each value view in a field, and then fills
     * them through updateZakatTotals.
     */
    public void buildZakatView() {
        Context context = getContext();
        ScrollView scroll = (ScrollView) content;
        // Old views are dropped, so the new ones are the only ones the fields refer to afterwards.
        scroll.removeAllViews();
        ViewGroup column = DialogHelper.createContentColumn(context);
        scroll.addView(column);
        ViewGroup introRow = DialogHelper.createRow(context);
        TextView intro = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        intro.setText(R.string.ap_zakat_intro);
        intro.setPadding(dpToPx(4), 0, 0, 0);
        introRow.addView(intro, DialogHelper.createFieldParams());
        introRow.addView(DialogHelper.createMenuButton(context, "\u22ee",
                context.getString(R.string.ap_money_more), new ZakatMenuListener(this, (byte) 0)));
        column.addView(introRow);
        LinearLayout summaryCard = ViewFactory2.createColumn(context);
        summaryCard.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(12));
        TextView dueLabel = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        dueLabel.setText(R.string.ap_zakat_due);
        dueLabel.setGravity(Gravity.CENTER);
        summaryCard.addView(dueLabel);
        TextView dueView = ViewFactory2.createText(context, 32, R.color.tg_text_primary, true);
        // The amount due is auto-sized between 14 and 32 sp on a single line, so long amounts
        // shrink instead of wrapping.
        holder = dueView;
        dueView.setGravity(Gravity.CENTER);
        ((TextView) holder).setMaxLines(1);
        ((TextView) holder).setAutoSizeTextTypeUniformWithConfiguration(14, 32, 1, 2);
        summaryCard.addView((TextView) holder, DialogHelper.createValueParams());
        TextView statusView = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        dataB = statusView;
        statusView.setGravity(Gravity.CENTER);
        ((TextView) dataB).setPadding(0, dpToPx(4), 0, dpToPx(8));
        summaryCard.addView((TextView) dataB);
        // The four labeled values are, in order, total assets, debts, net worth and the nisab
        // threshold.
        auxTexts = ViewFactory2.addLabeledValue(summaryCard, context.getString(R.string.ap_zakat_total_assets));
        sizeField = ViewFactory2.addLabeledValue(summaryCard, context.getString(R.string.ap_zakat_less_debts));
        resultLayout = ViewFactory2.addLabeledValue(summaryCard, context.getString(R.string.ap_zakat_net));
        dataA = ViewFactory2.addLabeledValue(summaryCard, context.getString(R.string.ap_zakat_nisab));
        column.addView(summaryCard);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_zakat_nisab_by)));
        LinearLayout nisabRow = DialogHelper.createRow(context);
        // The nisab radio row is empty here; updateZakatTotals fills it on every call.
        inputView = nisabRow;
        column.addView(nisabRow);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_zakat_money)));
        LinearLayout moneyCard = ViewFactory2.createColumn(context);
        moneyCard.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(14));
        addZakatField(moneyCard, "cash", R.string.ap_zakat_cash);
        addZakatField(moneyCard, "bank", R.string.ap_zakat_bank);
        column.addView(moneyCard);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_zakat_gold)));
        LinearLayout goldCard = ViewFactory2.createColumn(context);
        goldCard.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(14));
        addMetalFields(goldCard, "gold_g", "gold_price");
        (summaryText = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false))
                .setPadding(dpToPx(4), dpToPx(8), 0, 0);
        goldCard.addView(summaryText);
        column.addView(goldCard);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_zakat_silver)));
        LinearLayout silverCard = ViewFactory2.createColumn(context);
        silverCard.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(14));
        addMetalFields(silverCard, "silver_g", "silver_price");
        TextView silverWorthView = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        auxViews = silverWorthView;
        silverWorthView.setPadding(dpToPx(4), dpToPx(8), 0, 0);
        silverCard.addView((TextView) auxViews);
        column.addView(silverCard);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_zakat_other)));
        LinearLayout otherCard = ViewFactory2.createColumn(context);
        otherCard.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(14));
        addZakatField(otherCard, "business", R.string.ap_zakat_business);
        addZakatField(otherCard, "owed", R.string.ap_zakat_owed);
        addZakatField(otherCard, "debts", R.string.ap_zakat_debts);
        column.addView(otherCard);
        column.addView(ViewFactory2.createNote(context, context.getString(R.string.ap_zakat_note)));
        // Must come last, because it writes into every view stored above.
        updateZakatTotals();
    }

    /**
     * Recomputes all totals from the stored entries and rewrites the summary, the worth lines and
     * the nisab choice.
     */
    public void updateZakatTotals() {
        Context context = getContext();
        ((LinearLayout) inputView).removeAllViews();
        // Single-element arrays carry the formatted worth as the format argument for
        // ap_zakat_worth.
        String[] silverArgs = new String[1];
        String[] goldArgs = new String[1];
        SharedPreferences preferences = (SharedPreferences) store;
        // The nisab basis defaults to gold; only the stored value "silver" switches it. The radio
        // row is rebuilt so it shows the current choice.
        boolean silver = "silver".equals(preferences.getString("nisab", "gold"));
        ((LinearLayout) inputView).addView(DialogHelper.createRadioOption(context, context.getString(R.string.ap_zakat_by_gold),
                !silver, new ZakatMenuListener(this, (byte) 1)), DialogHelper.createRadioParams(context));
        ((LinearLayout) inputView).addView(DialogHelper.createRadioOption(context, context.getString(R.string.ap_zakat_by_silver),
                silver, new ZakatMenuListener(this, (byte) 2)), DialogHelper.createRadioParams(context));
        // Each metal's worth is grams × price per gram. For example, 10 g at 60 gives 600.
        double goldGrams = readDoublePref("gold_g");
        double goldWorth = readDoublePref("gold_price") * goldGrams;
        double silverGrams = readDoublePref("silver_g");
        double silverWorth = readDoublePref("silver_price") * silverGrams;
        TextView goldView = summaryText;
        goldArgs[0] = DialogHelper.formatMoney(preferences, goldWorth);
        goldView.setText(context.getString(R.string.ap_zakat_worth, goldArgs));
        TextView silverView = (TextView) auxViews;
        silverArgs[0] = DialogHelper.formatMoney(preferences, silverWorth);
        silverView.setText(context.getString(R.string.ap_zakat_worth, silverArgs));
        double cash = readDoublePref("cash");
        // Assets are cash + bank + gold + silver + business + owed; net is assets minus debts,
        // floored at 0. For example, 1000 + 500 + 600 gives 2100, and with debts of 100 the net is
        // 2000.
        double metals = readDoublePref("bank") + cash + goldWorth + silverWorth;
        double withBusiness = readDoublePref("business") + metals;
        double totalAssets = readDoublePref("owed") + withBusiness;
        double debts = readDoublePref("debts");
        double netWorth = Math.max(0.0, totalAssets - debts);
        ((TextView) auxTexts).setText(DialogHelper.formatMoney(preferences, totalAssets));
        ((TextView) sizeField).setText(debts > 0.0
                ? "\u2212" + DialogHelper.formatMoney(preferences, debts)
                : DialogHelper.formatMoney(preferences, 0.0));
        ((TextView) resultLayout).setText(DialogHelper.formatMoney(preferences, netWorth));
        double priceper;
        if (silver) {
            priceper = readDoublePref("silver_price");
        } else {
            priceper = readDoublePref("gold_price");
        }
        // The threshold is 612.36 g for silver or 87.48 g for gold, times that metal's price. For
        // gold at 60 per gram this gives 5248.8.
        double nisabValue = (silver ? 612.36 : 87.48) * priceper;
        double nisabGrams = silver ? 612.36 : 87.48;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        numberFormat.setMaximumFractionDigits(2);
        String nisabText = numberFormat.format(nisabGrams);
        ((TextView) holder).setTextColor(context.getColor(R.color.tg_text_primary));
        TextView nisabView = (TextView) dataA;
        // Without a price for the chosen metal, the nisab shows only its grams, the amount due
        // shows a dash and the status asks for the price.
        if (priceper <= 0.0) {
            nisabView.setText(context.getString(R.string.ap_zakat_nisab_grams, nisabText));
            ((TextView) holder).setText("\u2013");
            ((TextView) dataB).setText(silver
                    ? R.string.ap_zakat_need_silver_price : R.string.ap_zakat_need_gold_price);
            return;
        }
        // With a net of 2000 against 5248.8, the branch below shows a due of 0 and a shortfall of
        // 3248.8.
        nisabView.setText(DialogHelper.formatMoney(preferences, nisabValue));
        TextView dueView = (TextView) holder;
        // A net of zero or less asks the user to enter assets instead of comparing it with the
        // threshold.
        if (netWorth <= 0.0) {
            dueView.setText(DialogHelper.formatMoney(preferences, 0.0));
            ((TextView) dataB).setText(R.string.ap_zakat_type_assets);
            return;
        } else if (netWorth >= nisabValue) {
            // At or above the threshold the due is 2.5% of net, so a net of 10000 gives 250.
            dueView.setText(DialogHelper.formatMoney(preferences, netWorth * 0.025));
            ((TextView) holder).setTextColor(-13730510);
            ((TextView) dataB).setText(R.string.ap_zakat_above);
            return;
        }
        // Below the threshold nothing is due, and the status shows how far net is below it.
        dueView.setText(DialogHelper.formatMoney(preferences, 0.0));
        ((TextView) dataB).setText(context.getString(R.string.ap_zakat_below, DialogHelper.formatMoney(preferences, nisabValue - netWorth)));
    }

    /**
     * Draws a matrix result as rows of equal-width cells and keeps it in content for the copy and
     * use-as-A actions.
     */
    public void showMatrix(Fraction[][] cells) {
        LinearLayout layout = (LinearLayout) inputView;
        // Stored before drawing, so the kept result always matches the one on screen.
        content = cells;
        ViewGroup group = (LinearLayout) resultLayout;
        group.removeAllViews();
        Context context = getContext();
        for (Fraction[] cellRow : cells) {
            ViewGroup rowGroup = new LinearLayout(context);
            for (Fraction cell : cellRow) {
                TextView view = ViewFactory2.createText(context, 18, R.color.tg_text_primary, true);
                view.setText(cell.toString());
                view.setGravity(Gravity.CENTER);
                view.setMaxLines(1);
                view.setAutoSizeTextTypeUniformWithConfiguration(10, 18, 1, 2);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setCornerRadius(dpToPx(10));
                drawable.setColor(context.getColor(R.color.tg_sheet_cell));
                view.setBackground(drawable);
                view.setPadding(dpToPx(2), 0, dpToPx(2), 0);
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0, dpToPx(48), 1);
                params.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
                rowGroup.addView(view, params);
            }
            group.addView(rowGroup);
        }
        // Shows the action row with both buttons, including the use-as-A button that showResult
        // hides.
        layout.setVisibility(View.VISIBLE);
        layout.getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * Creates one matrix-style entry field; the k field is made the same way.
     */
    public EditText createMatrixCell(ToolActivity activity, String value) {
        EditText text = new EditText(activity);
        // Cells accept signed decimals. The text is evaluated later by MathEvaluator.parseNumber, so a
        // cell may still hold input that cannot be parsed.
        text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        text.setMinHeight(dpToPx(50));
        text.setPadding(dpToPx(2), dpToPx(6), dpToPx(2), dpToPx(6));
        // Focusing a cell selects all its text, so typing replaces the value.
        text.setSelectAllOnFocus(true);
        text.setTextColor(activity.getColor(R.color.tg_text_primary));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(12));
        drawable.setColor(activity.getColor(R.color.tg_sheet_cell));
        text.setBackground(drawable);
        text.setText(value);
        return text;
    }

    /**
     * Makes a rounded, text-only button; accent colors the label for the nine operations, and
     * plain labels are used for size steps and swap.
     */
    public TextView createOpButton(Context context, String label, boolean accent) {
        TextView view = ViewFactory2.createText(context, 17, accent ? R.color.tg_accent
                : R.color.tg_text_primary, true);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dpToPx(14));
        drawable.setColor(context.getColor(R.color.tg_sheet_cell));
        view.setBackground(drawable);
        return view;
    }

    /**
     * Finds the row at or below start with the largest absolute value in column col, skipping
     * zeros.
     */
    public static int findPivotRow(Fraction[][] cells, int col, int start) {
        int best = -1;
        for (int row = start; row < cells.length; row++) {
            // Ties keep the earlier row because the comparison is strict.
            if (!cells[row][col].isZero() && (best < 0
                    || Math.abs(cells[row][col].value) > Math.abs(cells[best][col].value))) {
                best = row;
            }
        }
        // -1 means every candidate in that column is zero.
        return best;
    }

    /**
     * Steps rows or columns of one side by delta, clamped into 1..4; at 4 a +1 stays 4, and at 1 a
     * -1 stays 1.
     */
    public void resizeMatrix(int index, boolean rows, int delta, SizeLabelUpdater updater) {
        if (rows) {
            ((int[]) dataA)[index] = Math.max(1, Math.min(4, ((int[]) dataA)[index] + delta));
        } else {
            ((int[]) dataB)[index] = Math.max(1, Math.min(4, ((int[]) dataB)[index] + delta));
        }
        ((SharedPreferences) store).edit()
                .putInt(FileNames.prefKey(index, "r"), ((int[]) dataA)[index])
                .putInt(FileNames.prefKey(index, "c"), ((int[]) dataB)[index]).apply();
        // Refreshes the value label before the grid is rebuilt at the new size.
        updater.run();
        rebuildMatrixGrid(index);
    }

    /**
     * Rebuilds one side's grid for its current size and updates the size label.
     */
    public void rebuildMatrixGrid(int index) {
        EditText[][][] cells = (EditText[][][]) holder;
        Context context = getContext();
        LinearLayout[] grids = (LinearLayout[]) auxViews;
        grids[index].removeAllViews();
        TextView label = ((TextView[]) auxTexts)[index];
        label.setText(context.getString(R.string.tl_matrix_size, ((int[]) dataA)[index],
                ((int[]) dataB)[index]));
        // All 16 cells are detached first, because a View can have only one parent; adding a cell
        // that is still in an old row would throw.
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                View cellView = cells[index][r][c];
                if (cellView.getParent() != null) {
                    ((ViewGroup) cellView.getParent()).removeView(cellView);
                }
            }
        }
        // Rows are rebuilt fresh; only the cells inside the current size are added back.
        for (int r = 0; r < ((int[]) dataA)[index]; r++) {
            ViewGroup rowGroup = new LinearLayout(context);
            int c = 0;
            while (c < ((int[]) dataB)[index]) {
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                params.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
                rowGroup.addView(cells[index][r][c], params);
                c++;
            }
            // pad narrow matrices so cells keep the width of a three-column grid
            while (c < Math.max(3, ((int[]) dataB)[index])) {
                rowGroup.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
                c++;
            }
            grids[index].addView(rowGroup);
        }
    }

    /**
     * Replaces both size controls on each side with new ones so their labels show the current
     * sizes, then relays the grids.
     */
    public void refreshSizeControls() {
        for (int i = 0; i < 2; i++) {
            // grids[i]'s parent is the side column, whose first child is the title row built in
            // the constructor.
            ViewGroup childAt = (LinearLayout) ((LinearLayout) ((LinearLayout[]) auxViews)[i].getParent()).getChildAt(0);
            // Index 3 is removed and refilled before index 1, so the first change does not shift
            // the other's position.
            childAt.removeViewAt(3);
            childAt.addView(createSizeControl(getContext(), i, false), 3);
            childAt.removeViewAt(1);
            childAt.addView(createSizeControl(getContext(), i, true), 1);
            rebuildMatrixGrid(i);
        }
    }

    /**
     * Phase names in the order of the indexes chosen in updateMoonInfo, from new moon through the
     * waning crescent.
     */
    public static final int[] MOON_PHASE_NAMES = {R.string.ap_moon_sun_new, R.string.ap_moon_sun_wax_crescent, R.string
            .ap_moon_sun_first_q, R.string.ap_moon_sun_wax_gibbous, R.string.ap_moon_sun_full, R.string
            .ap_moon_sun_wan_gibbous, R.string.ap_moon_sun_last_q, R.string.ap_moon_sun_wan_crescent};

    /**
     * Clears and rebuilds the moon and sun page for today's date; the sun section depends on
     * having a location.
     */
    public void buildMoonView() {
        Context context = getContext();
        ViewGroup group = (ContentLayout) dataA;
        group.removeAllViews();
        // The date is stored so the calculations below, and later code, use the same day.
        inputView = LocalDate.now();
        // A null location still allows the moon section, which depends only on the clock.
        PrayerLocation location = PrayerCalculatorHost.currentLocation(context);
        group.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_moon_sun_heading)));
        LinearLayout moonRow = ViewFactory2.createColumn(context);
        moonRow.setOrientation(LinearLayout.HORIZONTAL);
        moonRow.setGravity(Gravity.CENTER_VERTICAL);
        moonRow.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        // The drawing gets true when no location is known or the latitude is not negative.
        MoonPhaseView moonView = new MoonPhaseView(context, location == null || location.latitude >= 0.0);
        dataB = moonView;
        moonRow.addView(moonView, new LinearLayout.LayoutParams(dpToPx(132), dpToPx(132)));
        LinearLayout moonText = new LinearLayout(context);
        moonText.setOrientation(LinearLayout.VERTICAL);
        moonText.setPadding(dpToPx(16), 0, 0, 0);
        moonText.addView(summaryText = ViewFactory2.createText(context, 19, R.color.tg_text_primary, true));
        TextView illumView = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        auxViews = illumView;
        moonText.addView(illumView);
        TextView ageView = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        auxTexts = ageView;
        moonText.addView(ageView);
        TextView nextNewView = ViewFactory2.createText(context, 14, R.color.tg_text_primary, false);
        sizeField = nextNewView;
        nextNewView.setPadding(0, dpToPx(8), 0, 0);
        moonText.addView((TextView) sizeField);
        moonText.addView(resultLayout = ViewFactory2.createText(context, 14, R.color.tg_text_primary, false));
        moonRow.addView(moonText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        group.addView(moonRow);
        // Fills the moon text views right after they exist.
        updateMoonInfo();
        group.addView(ViewFactory2.createHeader(context, context.getString(R.string.ap_moon_sun_sun_heading)));
        group.addView(PrayerCalculatorHost.createRefreshButton(this, new TaskRunner3(this, (byte) 14)));
        // Without a location there is no sun path; holder is set to null and a note is shown
        // instead.
        if (location == null) {
            holder = null;
            TextView empty = ViewFactory2.createNote(context, context.getString(R.string.ap_moon_sun_empty));
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(dpToPx(16), dpToPx(20), dpToPx(16), dpToPx(20));
            group.addView(empty);
            return;
        }
        LocalDate date = (LocalDate) inputView;
        // The same eventTime call is made with angle arguments 0.833, 4, -6 and 6; true gives the
        // morning time and false the evening one, as the pairing with the rise and set labels
        // shows.
        long riseMillis = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, 0.833, true);
        long setMillis = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, 0.833, false);
        double longitude = location.longitude;
        // Noon is worked out in UTC hours: the result of splitHours for the longitude-shifted
        // Julian day is wrapped, then one hour is taken off per 15 degrees of longitude, so 30°
        // east moves noon two hours earlier.
        double noonHours = PrayerCalculator.wrapHours(12.0 - PrayerCalculator.splitHours(
                PrayerCalculator.julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth())
                        - longitude / 360.0 + 0.5)[1]) - longitude / 15.0;
        // The hours are measured from the date's UTC midnight, so noon converts to an epoch
        // instant.
        long startOfDay = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        // Hours become milliseconds; for example, 11.5 hours gives 41,400,000 ms after UTC
        // midnight.
        long noonMillis = Math.round(noonHours * 3_600_000.0) + startOfDay;
        long rise4 = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, 4.0, true);
        long riseMinus6 = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, -6.0, true);
        long setMinus6 = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, -6.0, false);
        long set4 = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, 4.0, false);
        long rise6 = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, 6.0, true);
        long set6 = PrayerCalculator.eventTime(date, location.latitude,
                location.longitude, 6.0, false);
        LinearLayout sunColumn = ViewFactory2.createColumn(context);
        MoonSunPathView path = new MoonSunPathView(context, location, date);
        holder = path;
        sunColumn.addView(path, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(170)));
        // Each nested joinLabeled call adds a labeled row to the column, and its result is used as
        // the label of the next row; the last label, noon, gets its value from addLabeledValue.
        String noonLabel = PrefsUtil.joinLabeled(sunColumn,
                PrefsUtil.joinLabeled(sunColumn, context.getString(R.string.ap_moon_sun_rise),
                        formatTime(riseMillis), context, R.string.ap_moon_sun_set),
                formatTime(setMillis), context, R.string.ap_moon_sun_noon);
        String noonText = formatTime(noonMillis);
        ViewFactory2.addLabeledValue(sunColumn, noonLabel).setText(noonText);
        String lengthText;
        // When both times exist, day length is their difference in whole minutes, so 43,500,000 ms
        // is 725 minutes, shown as 12 h 5 m.
        if (riseMillis > 0 && setMillis > 0) {
            long dayMinutes = (setMillis - riseMillis) / 60_000L;
            lengthText = context.getString(R.string.ap_moon_sun_hours_minutes, dayMinutes / 60,
                    dayMinutes % 60);
        } else {
            // Without a rise or set, the sun's altitude at the computed noon decides between never
            // sets (above 0) and never rises.
            lengthText = context.getString(PrayerCalculator.altitudeAt(location.latitude,
                    location.longitude, noonMillis) > 0.0
                    ? R.string.ap_moon_sun_never_sets : R.string.ap_moon_sun_never_rises);
        }
        ViewFactory2.addLabeledValue(sunColumn, context.getString(R.string.ap_moon_sun_length))
                .setText(lengthText);
        // The ranges pair the angle calls as rise 4 to rise -6, set -6 to set 4, rise 6 to rise 4,
        // and set 4 to set 6, matching the golden and blue labels in order.
        String bluePmLabel = PrefsUtil.joinLabeled(sunColumn,
                PrefsUtil.joinLabeled(sunColumn,
                        PrefsUtil.joinLabeled(sunColumn,
                                context.getString(R.string.ap_moon_sun_golden_am),
                                formatRange(rise4, riseMinus6), context,
                                R.string.ap_moon_sun_golden_pm),
                        formatRange(setMinus6, set4), context, R.string.ap_moon_sun_blue_am),
                formatRange(rise6, rise4), context, R.string.ap_moon_sun_blue_pm);
        // A range shows a dash when either of its ends is negative.
        String bluePmRange = formatRange(set4, set6);
        ViewFactory2.addLabeledValue(sunColumn, bluePmLabel).setText(bluePmRange);
        group.addView(sunColumn);
        group.addView(ViewFactory2.createNote(context, context.getString(R.string.ap_moon_sun_note)));
    }

    /**
     * Average length of the moon's phase cycle in days, used to estimate the age when the search
     * gives an implausible result.
     */
    private static final double MOON_SYNODIC_DAYS = 29.530589;

    // Moon-minus-sun ecliptic longitude in degrees: 0 at new moon, 180 at full moon
    public static double moonLongitude(double julianDay) {
        // t counts Julian centuries of 36525 days from Julian day 2451545.0.
        double t = (julianDay - 2451545.0) / 36525.0;
        double elongation = 445267.1114034 * t + 297.8501921;
        double sunMean = 35999.0502909 * t + 357.5291092;
        double moonMean = 477198.8675055 * t + 134.9633964;
        double lMean = 481267.88123421 * t + 218.3164477;
        double twoElongation = elongation * 2.0;
        double twoMoonMean = moonMean * 2.0;
        double twoElongationMinusSun = twoElongation - sunMean;
        // The moon's longitude is its mean longitude plus a series of sine corrections, built from
        // the angles defined just above.
        double moonLon = lMean
                + 6.288774 * sinDeg(moonMean)
                + 1.274027 * sinDeg(twoElongation - moonMean)
                + 0.658314 * sinDeg(twoElongation)
                + 0.213618 * sinDeg(twoMoonMean)
                - 0.185116 * sinDeg(sunMean)
                - 0.114332 * sinDeg((483202.0175233 * t + 93.272095) * 2.0)
                + 0.058793 * sinDeg(twoElongation - twoMoonMean)
                + 0.057066 * sinDeg(twoElongationMinusSun - moonMean)
                + 0.053322 * sinDeg(twoElongation + moonMean)
                + 0.045758 * sinDeg(twoElongationMinusSun)
                - 0.040923 * sinDeg(sunMean - moonMean)
                - 0.034720 * sinDeg(elongation)
                - 0.030383 * sinDeg(moonMean + sunMean);
        // The sun's longitude is its mean longitude plus three corrections in its mean anomaly.
        double sunLongitude = 36000.76983 * t + 280.46646
                + sinDeg(sunMean) * (1.914602 - 0.004817 * t)
                + 0.019993 * sinDeg(2.0 * sunMean)
                + 0.000289 * sinDeg(sunMean * 3.0);
        // % keeps the sign of the dividend, so a negative result is shifted up; for example, -30
        // becomes 330, keeping the range at [0, 360).
        double result = (moonLon - sunLongitude) % 360.0;
        return result < 0 ? result + 360.0 : result;
    }

    /**
     * Recomputes the phase, illumination, age and next new and full moon times from the current
     * clock, and redraws the disc only when the angle has moved.
     */
    public void updateMoonInfo() {
        Context context = getContext();
        long now = System.currentTimeMillis();
        // Converts epoch milliseconds to a Julian day: 86,400,000 ms per day, plus 2440587.5, the
        // Julian day of the Unix epoch.
        double julianDay = now / 8.64E07 + 2440587.5;
        double phaseAngle = moonLongitude(julianDay);
        // The lit fraction is (1 - cos angle) / 2, which gives 0 at new moon, 0.5 at 90° and 1 at
        // full moon.
        double fraction = (1.0 - Math.cos(Math.toRadians(phaseAngle))) / 2.0;
        // The previous and next new moons are crossings of angle 0 searched backward and forward;
        // the next full moon is the forward crossing of 180.
        long prevNewMillis = findAltitudeCrossing(now, 0.0, -1);
        long nextNewMillis = findAltitudeCrossing(now, 0.0, 1);
        long nextFullMillis = findAltitudeCrossing(now, 180.0, 1);
        // Age is the number of days since the previous new moon.
        double ageDays = (now - prevNewMillis) / 8.64E07;
        int phaseIndex;
        // The principal phases take a ±6° window around 0, 90, 180 and 270; the angles between
        // them are crescents or gibbous phases. For example, 100° gives index 3.
        if (phaseAngle < 6.0 || phaseAngle > 354.0) {
            phaseIndex = 0;
        } else if (phaseAngle < 84.0) {
            phaseIndex = 1;
        } else if (phaseAngle <= 96.0) {
            phaseIndex = 2;
        } else if (phaseAngle < 174.0) {
            phaseIndex = 3;
        } else if (phaseAngle <= 186.0) {
            phaseIndex = 4;
        } else if (phaseAngle < 264.0) {
            phaseIndex = 5;
        } else if (phaseAngle <= 276.0) {
            phaseIndex = 6;
        } else {
            phaseIndex = 7;
        }
        // Requires mode 0, where these fields hold the moon page's text views.
        summaryText.setText(MOON_PHASE_NAMES[phaseIndex]);
        ((TextView) auxViews).setText(context.getString(R.string.ap_moon_sun_lit,
                String.format(Locale.getDefault(), "%.0f", fraction * 100.0)));
        ((TextView) auxTexts).setText(context.getString(R.string.ap_moon_sun_age,
                String.format(Locale.getDefault(), "%.1f",
                        ageDays >= 0.0 && ageDays < 31.0
                                ? ageDays : phaseAngle / 360.0 * MOON_SYNODIC_DAYS)));
        ((TextView) sizeField).setText(context.getString(R.string.ap_moon_sun_next_new,
                formatDateTime(nextNewMillis)));
        ((TextView) resultLayout).setText(context.getString(R.string.ap_moon_sun_next_full,
                formatDateTime(nextFullMillis)));
        MoonPhaseView moon = (MoonPhaseView) dataB;
        // Changes under 0.05° skip the phase update and redraw.
        if (Math.abs(phaseAngle - moon.phaseAngle) < 0.05) {
            return;
        }
        moon.phaseAngle = phaseAngle;
        moon.updatePhase();
        moon.invalidate();
    }

    // Steps in 6-hour increments until the phase angle crosses the target, then bisects
    public static long findAltitudeCrossing(long startMillis, double altitude, int direction) {
        // The target is an angle in degrees, and differences are measured by longitudeDifference,
        // so they stay within [-180, 180).
        double prevDiff = longitudeDifference(startMillis / 8.64E07 + 2440587.5, altitude);
        long prevTime = startMillis;
        // 128 steps of 6 hours cover 32 days, more than one phase cycle, so a target passed at
        // that pace should be met within the loop.
        for (int step = 0; step < 128; step++) {
            long nextTime = prevTime + direction * 6 * 3_600_000L;
            double nextDiff = longitudeDifference(nextTime / 8.64E07 + 2440587.5, altitude);
            // Going forward, the difference must rise through zero from below; going backward, it
            // must move from non-negative to negative.
            boolean crossed = direction > 0
                    ? prevDiff < 0 && nextDiff >= 0 : prevDiff >= 0 && nextDiff < 0;
            // A sign change with a jump of 90° or more is the wrap from +180 to -180, not a real
            // crossing, so it is passed over.
            if (crossed && Math.abs(prevDiff - nextDiff) < 90.0) {
                long start = Math.min(prevTime, nextTime);
                long end = Math.max(prevTime, nextTime);
                // Thirty halvings shrink the 6-hour bracket of 21,600,000 ms to about 0.02 ms, so
                // the midpoint is exact to the millisecond.
                for (int i = 0; i < 30; i++) {
                    long mid = (start + end) / 2L;
                    if (longitudeDifference(mid / 8.64E07 + 2440587.5, altitude) < 0.0) {
                        start = mid;
                    } else {
                        end = mid;
                    }
                }
                return (start + end) / 2L;
            }
            prevTime = nextTime;
            prevDiff = nextDiff;
        }
        // When no crossing is found, the start time is returned, which gives an age of 0 for the
        // backward search.
        return startMillis;
    }

    /**
     * Negative times are shown as an em dash; other times are converted to local minutes of the
     * day and formatted.
     */
    public String formatTime(long millis) {
        if (millis < 0) {
            return "\u2014";
        }
        return NumberPickerDialog.formatMinutes(getContext(), PrayerCalculator.toLocalMinutes(millis));
    }

    /**
     * Formats "start – end" when both ends are valid, otherwise one dash.
     */
    public String formatRange(long startMillis, long endMillis) {
        if (startMillis < 0 || endMillis < 0) {
            return "\u2014";
        }
        return formatTime(startMillis) + " \u2013 " + formatTime(endMillis);
    }

    /**
     * Formats an instant in the device zone as a locale-ordered date with day, abbreviated month
     * and year, followed by the clock time.
     */
    public String formatDateTime(long millis) {
        ZonedDateTime time = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault());
        LocalDate date = time.toLocalDate();
        Locale locale = Locale.getDefault();
        // getBestDateTimePattern puts day, month and year in the locale's usual order.
        String datePart = date.format(DateTimeFormatter.ofPattern(
                DateFormat.getBestDateTimePattern(locale, "dMMMyyyy"), locale));
        return datePart + ", " + NumberPickerDialog.formatMinutes(getContext(),
                time.getHour() * 60 + time.getMinute());
    }
}
