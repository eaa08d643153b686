/*
 * Lets the user pick the taskbar and start menu colours from ColorPalette swatches and choose
 * black or white text, with a small preview of both. Every pick stores the colour as a "#RRGGBB"
 * string, sets colorsChanged and calls applyColors. applyColors re-reads the stored values into
 * the preview through refreshColors and marks the result RESULT_OK. Taskbar and start menu colours
 * go to the default shared preferences, while the text choice is written through AppPrefs and read
 * back from PrefsHelper's preferences.
 */
package com.calroro.computerlauncher2.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.ActionClickListener3;
import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.ColorPalette;

/**
 * The colours of the taskbar, the start menu and their text: a preview, a row of colours for
 * each, black or white text, and a reset to the defaults. The launcher reloads when they changed.
 */
public class ColorsActivity extends BaseActivity {
    /** The two marks of the preview that tell black text from coloured text. */
    public static final class PreviewHolder {
        /**
         * Typed as Object; refreshColors casts both to ImageView and shows exactly one of them.
         */
        public Object blackIndicator;
        public Object colorIndicator;
    }

    public Context context;
    public SharedPreferences prefs;
    public final PreviewHolder previewHolder = new PreviewHolder();
    /**
     * Once any pick sets it, it stays true for the life of the screen, so picking the old colour
     * again still reports a change.
     */
    public boolean colorsChanged;
    private View taskbarPreview;
    private View startMenuPreview;
    private TextView textPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout preview = new LinearLayout(this);
        preview.setOrientation(LinearLayout.VERTICAL);
        startMenuPreview = new View(this);
        // -1 is MATCH_PARENT; the start menu preview is a full-width 120dp block above the 48dp
        // bar.
        preview.addView(startMenuPreview, new LinearLayout.LayoutParams(-1, dp(120)));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The bar itself is the taskbar preview, so its background takes the taskbar colour behind
        // the sample text.
        taskbarPreview = bar;
        textPreview = new TextView(this);
        textPreview.setText("12:00");
        textPreview.setPadding(pad, 0, pad, 0);
        // Width 0 with weight 1 makes the text take all the bar width that is left; -2 is
        // WRAP_CONTENT.
        bar.addView(textPreview, new LinearLayout.LayoutParams(0, -2, 1.0f));
        ImageView black = new ImageView(this);
        black.setImageResource(android.R.drawable.checkbox_on_background);
        ImageView colored = new ImageView(this);
        colored.setImageResource(android.R.drawable.checkbox_on_background);
        previewHolder.blackIndicator = black;
        previewHolder.colorIndicator = colored;
        preview.addView(bar, new LinearLayout.LayoutParams(-1, dp(48)));
        root.addView(preview);

        root.addView(label(R.string.colors_taskbar));
        root.addView(swatches("taskbar_color"));
        root.addView(label(R.string.colors_start_menu));
        root.addView(swatches("startmenu_color"));

        LinearLayout textRow = new LinearLayout(this);
        textRow.setGravity(Gravity.CENTER_VERTICAL);
        // The black choice carries the black indicator and the white choice the other one, so the
        // visible mark sits beside the text colour in use.
        textRow.addView(textChoice(Color.BLACK, black));
        textRow.addView(textChoice(Color.WHITE, colored));
        root.addView(textRow);

        Button reset = new Button(this);
        reset.setText(R.string.colors_reset);
        // A new editor is made for each click and passed, with the activity, to
        // ActionClickListener3.
        reset.setOnClickListener(v -> new ActionClickListener3(this, prefs.edit(), (byte) 1).onClick(v));
        root.addView(reset);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(root);
        setContentView(scroll);
        refreshColors();
    }

    private TextView label(int res) {
        TextView label = new TextView(this);
        label.setText(res);
        label.setPadding(0, dp(16), 0, dp(8));
        return label;
    }

    private View swatches(String key) {
        LinearLayout row = new LinearLayout(this);
        for (int color : ColorPalette.COLORS) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                // apply() writes to disk asynchronously but updates the in-memory preferences at
                // once, so applyColors sees the new colour straight away.
                prefs.edit().putString(key, hex(color)).apply();
                colorsChanged = true;
                applyColors();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36), dp(36));
            params.rightMargin = dp(6);
            row.addView(swatch, params);
        }
        return row;
    }

    private View textChoice(int color, ImageView mark) {
        LinearLayout choice = new LinearLayout(this);
        choice.setGravity(Gravity.CENTER_VERTICAL);
        View swatch = new View(this);
        swatch.setBackgroundColor(color);
        choice.addView(swatch, new LinearLayout.LayoutParams(dp(36), dp(36)));
        choice.addView(mark);
        choice.setOnClickListener(v -> {
            String hex = hex(color);
            // The same colour is written for both the start menu text and the time.
            AppPrefs.setStartMenuTextColor(this, hex);
            AppPrefs.setTimeColor(this, hex);
            colorsChanged = true;
            applyColors();
        });
        choice.setPadding(0, dp(8), dp(24), dp(8));
        return choice;
    }

    private static String hex(int color) {
        // Alpha is dropped: Color.RED, 0xFFFF0000, becomes "#FF0000", which parseColor reads back
        // as opaque red.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int parse(String color, int fallback) {
        try {
            // Null or empty falls back without parsing; a malformed string throws
            // IllegalArgumentException and falls back too.
            return color == null || color.isEmpty() ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /** Shows the stored colours in the preview. */
    public void refreshColors() {
        // Unset keys read as "", which gives the defaults: main_taskbar for the taskbar, dark grey
        // for the start menu, and white for the text.
        taskbarPreview.setBackgroundColor(parse(prefs.getString("taskbar_color", ""), getColor(R.color.main_taskbar)));
        startMenuPreview.setBackgroundColor(parse(prefs.getString("startmenu_color", ""), Color.DKGRAY));
        int textColor = parse(unnamed.PrefsHelper.getPrefs(getApplicationContext()).getString("start_menu_text_color", ""), Color.WHITE);
        textPreview.setTextColor(textColor);
        // Only exact opaque black counts, as parsed from "#000000"; white or any other text colour
        // shows the other mark.
        boolean black = textColor == Color.BLACK;
        ((ImageView) previewHolder.blackIndicator).setVisibility(black ? View.VISIBLE : View.GONE);
        ((ImageView) previewHolder.colorIndicator).setVisibility(black ? View.GONE : View.VISIBLE);
    }

    /** The new colours show here, and the launcher applies them when this screen closes. */
    public void applyColors() {
        refreshColors();
        if (colorsChanged) {
            // Without a change the result is left unset, which a started activity reports as
            // RESULT_CANCELED.
            setResult(RESULT_OK);
        }
    }
}
