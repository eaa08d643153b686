package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.Currency;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * Helpers of the money and list tools: their views (rows, fields, buttons, segments), dialogs
 * (choices, confirmations, text and date prompts, the currency picker), money and date formats,
 * and reading and writing their files. Several names stand for the same helper, as the tools call
 * them.
 */
public final class DialogHelper {

    /** The currency code the money tools store, under this key of their preferences. */
    public static final String CURRENCY_KEY = "currency";
    public static final String[] CURRENCIES = {"USD", "EUR", "GBP", "JPY", "CNY", "INR", "SAR", "AED",
            "TRY", "RUB", "BRL", "CAD", "AUD", "CHF", "KRW", "MXN", "IDR", "PKR", "EGP", "NGN", "ZAR"};

    private DialogHelper() {
    }

    public static int dp(Context context, float dp) {
        return ViewFactory2.dpToPx(dp, context);
    }

    /* Layouts and their parameters */

    public static LinearLayout vertical(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    public static LinearLayout createVertical(Context context) {
        return vertical(context);
    }

    public static LinearLayout createContentColumn(Context context) {
        LinearLayout layout = vertical(context);
        int pad = dp(context, 16);
        layout.setPadding(pad, dp(context, 4), pad, dp(context, 24));
        return layout;
    }

    public static LinearLayout createPage(Context context) {
        return createContentColumn(context);
    }

    public static LinearLayout horizontal(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    public static LinearLayout createRow(Context context) {
        return horizontal(context);
    }

    /** A column of a label above its field. */
    public static LinearLayout createFieldRow(Context context) {
        return vertical(context);
    }

    public static LinearLayout.LayoutParams weightParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
    }

    public static LinearLayout.LayoutParams createFieldParams() {
        return weightParams();
    }

    public static LinearLayout.LayoutParams createValueParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams wrapParams() {
        return createValueParams();
    }

    public static LinearLayout.LayoutParams matchWidthParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static LinearLayout.LayoutParams chipParams(Context context) {
        return ViewFactory2.chipParams(context);
    }

    public static LinearLayout.LayoutParams segmentParams(Context context) {
        LinearLayout.LayoutParams params = weightParams();
        params.setMargins(dp(context, 2), dp(context, 2), dp(context, 2), dp(context, 2));
        return params;
    }

    /**
     * A radio option's share of its row (zakat's nisab row), or a column's whole width: matching the
     * parent's width, the weight takes back the excess in a row.
     */
    public static LinearLayout.LayoutParams createRadioParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        params.topMargin = dp(context, 4);
        return params;
    }

    /** Margins given in dp. */
    public static void setMarginsDp(ViewGroup.MarginLayoutParams params, Context context, int left, int top, int right, int bottom) {
        params.setMargins(dp(context, left), dp(context, top), dp(context, right), dp(context, bottom));
    }

    public static void setMargins(ViewGroup.MarginLayoutParams params, Context context, int left, int top, int right, int bottom) {
        setMarginsDp(params, context, left, top, right, bottom);
    }

    public static GradientDrawable roundedBackground(float radius, int color) {
        return ViewFactory2.roundedRect(radius, color);
    }

    public static GradientDrawable roundedRect(float radius, int color) {
        return ViewFactory2.roundedRect(radius, color);
    }

    /** Gives the view the theme's touch feedback and makes it clickable. */
    public static void makeClickable(View view) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        if (value.resourceId != 0) view.setForeground(view.getContext().getDrawable(value.resourceId));
        view.setClickable(true);
        view.setFocusable(true);
    }

    /* Controls */

    /** A round glyph button, such as "‹" or "⋮", with its description for screen readers. */
    public static TextView createIconButton(Context context, String glyph, String description, View.OnClickListener listener) {
        TextView view = ViewFactory2.createText(context, 20.0F, R.color.tg_text_primary, true);
        view.setText(glyph);
        view.setGravity(Gravity.CENTER);
        view.setContentDescription(description);
        view.setMinWidth(dp(context, 44));
        view.setMinHeight(dp(context, 44));
        makeClickable(view);
        view.setOnClickListener(listener);
        return view;
    }

    public static TextView iconButton(Context context, String glyph, String description, View.OnClickListener listener) {
        return createIconButton(context, glyph, description, listener);
    }

    public static TextView createMenuButton(Context context, String glyph, String description, View.OnClickListener listener) {
        return createIconButton(context, glyph, description, listener);
    }

    /** A button outlined in the accent colour. */
    public static TextView createOutlinedButton(Context context, String text, View.OnClickListener listener) {
        TextView view = ViewFactory2.createText(context, 15.0F, R.color.tg_accent, true);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(context, 16), dp(context, 12), dp(context, 16), dp(context, 12));
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(dp(context, 24));
        outline.setStroke(dp(context, 1), context.getColor(R.color.tg_accent));
        view.setBackground(outline);
        view.setOnClickListener(listener);
        return view;
    }

    /** A text button; an accent one is filled, a plain one sits on the cell colour. */
    public static TextView textButton(Context context, String text, boolean accent, View.OnClickListener listener) {
        return accent ? ViewFactory2.createButton(context, text, listener)
                : ViewFactory2.createTextButton(context, text, listener);
    }

    /** One part of a segmented switch; the selected part is filled. */
    public static TextView createSegment(Context context, String text, boolean selected, View.OnClickListener listener) {
        TextView view = ToolViews.createLabel(context, text, selected);
        view.setOnClickListener(listener);
        return view;
    }

    /** A radio-style row: a marker and the text; the selected one is marked. */
    public static TextView createRadioOption(Context context, String text, boolean checked, View.OnClickListener listener) {
        TextView view = ViewFactory2.createText(context, 15.0F, R.color.tg_text_primary, checked);
        view.setText((checked ? "\u25C9  " : "\u25CB  ") + text);
        view.setPadding(dp(context, 4), dp(context, 10), dp(context, 4), dp(context, 10));
        view.setSelected(checked);
        makeClickable(view);
        view.setOnClickListener(listener);
        return view;
    }

    public static EditText editText(Context context, String hint, int lines) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        field.setHintTextColor(context.getColor(R.color.tg_text_secondary));
        if (lines <= 1) field.setSingleLine(true);
        else field.setLines(lines);
        return field;
    }

    /** Adds a label and an input field of the type to the parent; the field shows the hint. */
    public static EditText addTextField(int inputType, LinearLayout parent, String label, String hint) {
        Context context = parent.getContext();
        TextView labelView = ViewFactory2.createText(context, 13.0F, R.color.tg_text_secondary, false);
        labelView.setText(label);
        parent.addView(labelView);
        EditText field = editText(context, hint, 1);
        field.setInputType(inputType);
        parent.addView(field, matchWidthParams());
        return field;
    }

    public static EditText createNumberField(int inputType, LinearLayout parent, String label, String hint) {
        return addTextField(inputType, parent, label, hint);
    }

    /** A centred message with a hint under it, for a list with nothing in it. */
    public static View createEmptyView(Context context, String title, String hint) {
        LinearLayout box = vertical(context);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(dp(context, 24), dp(context, 32), dp(context, 24), dp(context, 32));
        TextView titleView = ViewFactory2.createText(context, 16.0F, R.color.tg_text_primary, true);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        box.addView(titleView);
        TextView hintView = ViewFactory2.createText(context, 14.0F, R.color.tg_text_secondary, false);
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(hint);
        box.addView(hintView);
        return box;
    }

    /* Watching text */

    /** Hands the field's text to the listener after every change. */
    public static void addTextWatcher(EditText field, Consumer<String> listener) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                listener.accept(text.toString());
            }
        });
    }

    public static void addWatcher(EditText field, Consumer<String> listener) {
        addTextWatcher(field, listener);
    }

    public static void bindTextChanged(EditText field, Consumer<String> listener) {
        addTextWatcher(field, listener);
    }

    /* Messages and dialogs */

    public static void toast(Context context, int messageRes) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageRes) {
        toast(context, messageRes);
    }

    public static void show(Context context, int messageRes) {
        toast(context, messageRes);
    }

    /** A list of choices; the listener gets the index picked. */
    public static void showChoiceDialog(Context context, CharSequence title, CharSequence[] items,
            DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setItems(items, listener).show();
    }

    public static void showChoices(Context context, CharSequence title, CharSequence[] items,
            DialogInterface.OnClickListener listener) {
        showChoiceDialog(context, title, items, listener);
    }

    public static void showOptions(Context context, CharSequence title, CharSequence[] items,
            DialogInterface.OnClickListener listener) {
        showChoiceDialog(context, title, items, listener);
    }

    public static void showListDialog(Context context, CharSequence title, CharSequence[] items,
            DialogInterface.OnClickListener listener) {
        showChoiceDialog(context, title, items, listener);
    }

    /** Asks the question; the action runs only when the named button is pressed. */
    public static void showConfirm(Context context, String message, int actionRes, Runnable action) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(actionRes, (dialog, which) -> action.run())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void showDeleteConfirm(Context context, String message, int actionRes, Runnable action) {
        showConfirm(context, message, actionRes, action);
    }

    /** Asks for a line of text, starting from initial; OK hands it to the listener. */
    public static void showInputDialog(Context context, int titleRes, String initial, Consumer<String> listener) {
        EditText field = editText(context, "", 1);
        if (initial != null) {
            field.setText(initial);
            field.setSelection(initial.length());
        }
        LinearLayout box = vertical(context);
        box.setPadding(dp(context, 20), dp(context, 8), dp(context, 20), 0);
        box.addView(field, matchWidthParams());
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(box)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.accept(field.getText().toString()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The date picker, starting on the date (today when null); the listener gets the date picked. */
    public static void pickDate(Context context, LocalDate date, DateSelectionListener listener) {
        LocalDate start = date == null ? LocalDate.now() : date;
        new DatePickerDialog(context, (picker, year, month, day) -> listener.onDateSelected(LocalDate.of(year, month + 1, day)),
                start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth()).show();
    }

    /** The time picker, in the device's 12- or 24-hour style; the listener gets the time picked. */
    public static void pickTime(Context context, LocalTime time, TimeSelectionListener listener) {
        new TimePickerDialog(context, (picker, hour, minute) -> listener.onTimeSet(LocalTime.of(hour, minute)),
                time.getHour(), time.getMinute(), android.text.format.DateFormat.is24HourFormat(context)).show();
    }

    /** Lets the user pick the currency the tool's amounts are in, then runs the action. */
    public static void showPicker(Context context, SharedPreferences prefs, Runnable changed) {
        String current = currency(prefs).getCurrencyCode();
        CharSequence[] items = new CharSequence[CURRENCIES.length];
        int checked = -1;
        for (int i = 0; i < CURRENCIES.length; i++) {
            Currency currency = Currency.getInstance(CURRENCIES[i]);
            items[i] = CURRENCIES[i] + " \u00b7 " + currency.getDisplayName();
            if (CURRENCIES[i].equals(current)) checked = i;
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.ap_money_currency)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    prefs.edit().putString(CURRENCY_KEY, CURRENCIES[which]).apply();
                    dialog.dismiss();
                    changed.run();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static void openFile(Context context, Uri uri, String mimeType) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException noApp) {
            toast(context, R.string.tool_no_files_app);
        }
    }

    /* Money and dates */

    /** The stored currency, or the one of the device's country (US dollars if it has none). */
    public static Currency currency(SharedPreferences prefs) {
        return getCurrency(prefs.getString(CURRENCY_KEY, null));
    }

    public static Currency getCurrency(SharedPreferences prefs) {
        return currency(prefs);
    }

    public static Currency getCurrency(String code) {
        if (code != null && !code.isEmpty()) {
            try {
                return Currency.getInstance(code);
            } catch (IllegalArgumentException unknown) {
                // Falls back below.
            }
        }
        try {
            return Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException noCountry) {
            return Currency.getInstance("USD");
        }
    }

    public static String formatMoney(SharedPreferences prefs, double amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance();
        format.setCurrency(currency(prefs));
        return format.format(amount);
    }

    /** The amount with up to two decimals and a dot, as files store it: 12.5, 3. */
    public static String formatPlain(double amount) {
        String text = String.format(Locale.ROOT, "%.2f", amount);
        text = text.replaceAll("0+$", "");
        return text.endsWith(".") ? text.substring(0, text.length() - 1) : text;
    }

    /** A typed amount, with a comma or a dot as the decimal mark; NaN if it is no number. */
    public static double parseAmount(String text) {
        if (text == null) return Double.NaN;
        String cleaned = text.trim().replace(" ", "").replace(',', '.');
        if (cleaned.isEmpty()) return Double.NaN;
        try {
            return Double.parseDouble(cleaned);
        } catch (NumberFormatException notANumber) {
            return Double.NaN;
        }
    }

    public static double parseNumber(String text) {
        return parseAmount(text);
    }

    /** An ISO date (2026-12-16), or null. */
    public static LocalDate parseDate(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException unreadable) {
            return null;
        }
    }

    public static String formatDate(LocalDate date) {
        return date == null ? "" : date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
    }

    /* Files */

    public static File toolDir(Context context, String name) {
        return FileUtils.getToolDir(context, name);
    }

    public static File ensureDir(Context context, String name) {
        return FileUtils.getToolDir(context, name);
    }

    public static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Writes through a temporary file, so a failed write leaves the old file whole. */
    public static void writeText(File file, String text) throws IOException {
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot replace " + file);
        }
    }

    /** The file's text, or "" when it is missing or unreadable (a draft not saved yet). */
    public static String readTextOrEmpty(File file) {
        try {
            return file.exists() ? readText(file) : "";
        } catch (IOException e) {
            android.util.Log.w("DialogHelper", "cannot read " + file, e);
            return "";
        }
    }

    /** Writes as writeText does; a failure is logged and the old file stays. */
    public static void writeTextQuietly(File file, String text) {
        try {
            writeText(file, text);
        } catch (IOException e) {
            android.util.Log.w("DialogHelper", "cannot write " + file, e);
        }
    }

    /** Reads the stream to its end, but refuses more than max bytes. */
    public static byte[] readBytes(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            if (out.size() + n > max) throw new IOException("more than " + max + " bytes");
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String queryDisplayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (RuntimeException e) {
            // Falls back to the last path segment.
        }
        String segment = uri.getLastPathSegment();
        return segment == null ? "" : segment;
    }

    /** The size the provider reports for the content, or -1 if it reports none. */
    public static long querySize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        } catch (RuntimeException e) {
            return -1L;
        }
        return -1L;
    }

    public static long getSize(Context context, Uri uri) {
        return querySize(context, uri);
    }
}
