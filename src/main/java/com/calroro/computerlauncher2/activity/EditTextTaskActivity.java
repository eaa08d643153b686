/*
 * Edits the text of one desktop notes widget and writes it back on each pause. onCreate reads the
 * reveal point, page number and optional widget id from the intent. It builds a header with back,
 * title and font-size buttons over a full-height EditText, and loads the text from AppPrefs under
 * the plain or material key that widgetId selects. The header's back button goes through the same
 * dispatcher as the system back key, where onCreate registers a TaskRunner2.
 */
package com.calroro.computerlauncher2.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.AppPrefs;
import unnamed.BaseActivity;
import unnamed.BudgetSaveListener;
import unnamed.TaskRunner2;
import unnamed.ViewFactory2;

/**
 * The editor of a desktop notes widget. It opens on the text of the widget on page "page_no"
 * (the material notes widget also passes its "widget_id"), saves it whenever the screen is left,
 * and closes with a circular reveal towards the point "x", "y" it was opened from.
 */
public final class EditTextTaskActivity extends BaseActivity {

    /** The request code MainActivity opens the editor with. */
    public static int sharedState = 60;

    public Binding binding;
    /**
     * Set to the activity itself in onCreate.
     */
    public EditTextTaskActivity revealTarget;
    public int revealX;
    /**
     * Taken from the "x" and "y" extras, or 0 when they are absent.
     */
    public int revealY;
    public EditText editor;
    /**
     * Starting text size in sp, the unit setTextSize(float) uses; it is also the seekbar's
     * starting position.
     */
    public int fontSize = 16;
    /**
     * The int extra is turned into text, so a missing "page_no" gives "0".
     */
    public String pageNo;
    /**
     * Null selects the plain notes keys, and any value selects the material notes keys, both when
     * loading and when saving.
     */
    public String widgetId;

    /** The screen's root view. */
    public static final class Binding {
        public final RelativeLayout rootLayout;

        public Binding(RelativeLayout rootLayout) {
            this.rootLayout = rootLayout;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        revealTarget = this;
        revealX = getIntent().getIntExtra("x", 0);
        revealY = getIntent().getIntExtra("y", 0);
        pageNo = String.valueOf(getIntent().getIntExtra("page_no", 0));
        widgetId = getIntent().getStringExtra("widget_id");
        // Set early so the caller gets RESULT_OK however the screen ends.
        setResult(RESULT_OK);

        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));
        binding = new Binding(root);

        LinearLayout column = ViewFactory2.createColumn(this);
        int pad = ViewFactory2.dpToPx(16.0F, this);
        column.setPadding(pad, pad, pad, pad);
        LinearLayout header = ViewFactory2.createRow(this);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setContentDescription(getString(R.string.done));
        // Routed through the dispatcher so a tap behaves like the system back key and reaches the
        // callback added at the end of onCreate.
        back.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        header.addView(back, new LinearLayout.LayoutParams(ViewFactory2.dpToPx(40.0F, this), ViewFactory2.dpToPx(40.0F, this)));
        TextView title = ViewFactory2.createText(this, 20.0F, R.color.tg_text_primary, true);
        title.setText(R.string.notes);
        // Width 0 with weight 1 lets the title fill the header between the back icon and the
        // font-size button.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        header.addView(ViewFactory2.createTextButton(this, getString(R.string.tools_notes_font_size), v -> showFontSizeDialog()));
        column.addView(header);

        editor = new EditText(this);
        editor.setGravity(Gravity.TOP | Gravity.START);
        editor.setTextColor(getColor(R.color.tg_text_primary));
        editor.setTextSize(fontSize);
        editor.setText(widgetId == null ? AppPrefs.getNotesWidgetText(this, pageNo)
                : AppPrefs.getMaterialNotesWidgetText(this, widgetId, pageNo));
        // Height 0 with weight 1 gives the editor all of the column's height under the header.
        column.addView(editor, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        root.addView(column, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        // Back closes the editor through its reveal.
        getOnBackPressedDispatcher().addCallback(this, new TaskRunner2((byte) 6, this, true));
    }

    public final void showFontSizeDialog() {
        SeekBar seekBar = new SeekBar(this);
        seekBar.setMax(48);
        // The range is 0 to 48, and the dialog opens at the current size.
        seekBar.setProgress(fontSize);
        int pad = ViewFactory2.dpToPx(20.0F, this);
        seekBar.setPadding(pad, pad, pad, pad);
        new AlertDialog.Builder(this)
                .setTitle(R.string.tools_notes_font_size)
                .setView(seekBar)
                .setPositiveButton(android.R.string.ok, new BudgetSaveListener(this, seekBar, (byte) 0))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** The text is saved whenever the editor goes to the background, and the widget told. */
    @Override
    public final void onPause() {
        super.onPause();
        String text = editor.getText().toString();
        // Uses the same key choice as onCreate, so the text is saved where it was loaded from.
        // onPause runs on back, on home and when another screen opens.
        if (widgetId == null) AppPrefs.setNotesWidgetText(this, pageNo, text);
        else AppPrefs.setMaterialNotesWidgetText(this, widgetId, pageNo, text);
        setResult(RESULT_OK);
    }
}
