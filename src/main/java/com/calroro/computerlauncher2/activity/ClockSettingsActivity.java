/*
 * Lets the user choose the desktop analog clock's face, hand style and picture, and mirrors the
 * choice on a SafeAnalogClock preview. onCreate builds one chip per face and per hand style, each
 * wired to a ClockPickerClickListener, then calls refreshAllClocks. refreshAllClocks reads "face"
 * and "hands" from clock_widget_prefs, highlights the matching chips and ticks the preview. The
 * picture button opens an image chooser, and onActivityResult hands the returned uri to
 * pictureExecutor. loadCenteredBitmap is a static helper that turns such a uri into a square
 * bitmap.
 */
package com.calroro.computerlauncher2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

import desktop.widgets.SafeAnalogClock;
import unnamed.BackgroundTask2;
import unnamed.BaseActivity;
import unnamed.ClockPickerClickListener;
import unnamed.DispatchRunnable3;
import unnamed.ExecutorFactory;
import unnamed.LayoutChangeListener;

/**
 * Settings of the desktop's analog clock: its face and hands ("face" and "hands" in
 * clock_widget_prefs) and its picture, shown on a live preview.
 */
public class ClockSettingsActivity extends BaseActivity {

    /** The faces' values, stored as "face". */
    public static final int[] PRESETS = {0, 1, 2, 3};
    /** The faces' names, in the order of PRESETS. */
    public static final int[] faceLabelIds = {R.string.clock_face_classic, R.string.clock_face_minimal,
            R.string.clock_face_numbers, R.string.clock_face_picture};
    /** The hands' names; a hand style's value, stored as "hands", is its index. */
    public static final int[] handLabelIds = {R.string.clock_hands_classic, R.string.clock_hands_thin,
            R.string.clock_hands_bold};
    /**
     * Request code of the picture chooser; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int PICK_PICTURE = 1;
    /** Decodes the picked picture off the main thread. */
    public static final ThreadPoolExecutor pictureExecutor = ExecutorFactory.create(1, null);

    public SafeAnalogClock clockPreview;
    public HorizontalScrollView faceScroll;
    public HorizontalScrollView handScroll;
    /**
     * Child i of faceRow is the chip for PRESETS[i], and child i of handRow is the chip for hand
     * style i, because onCreate adds them in those orders; refreshAllClocks relies on this to find
     * the chip to mark.
     */
    public LinearLayout faceRow;
    public LinearLayout handRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_settings);
        findViewById(R.id.iv_clock_back).setOnClickListener(v -> finish());

        FrameLayout previewFrame = findViewById(R.id.fl_clock_preview);
        clockPreview = new SafeAnalogClock(this);
        // Starts as a 120dp square centred in the frame, for example 315px a side at density
        // 2.625.
        previewFrame.addView(clockPreview, new FrameLayout.LayoutParams(dp(120), dp(120), Gravity.CENTER));
        // The preview grows with the room around it.
        previewFrame.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 1));

        faceScroll = findViewById(R.id.hsv_clock_faces);
        handScroll = findViewById(R.id.hsv_clock_hands);
        faceRow = findViewById(R.id.ll_clock_faces);
        handRow = findViewById(R.id.ll_clock_hands);
        for (int i = 0; i < PRESETS.length; i++) {
            // Face chips pass true and the preset value, while the hand chips below pass false and
            // the index, which is the value stored as "hands".
            faceRow.addView(chip(faceLabelIds[i], new ClockPickerClickListener(this, true, PRESETS[i], (byte) 0)));
        }
        for (int i = 0; i < handLabelIds.length; i++) {
            handRow.addView(chip(handLabelIds[i], new ClockPickerClickListener(this, false, i, (byte) 0)));
        }
        findViewById(R.id.btn_clock_picture).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PICTURE));
        refreshAllClocks();
    }

    private TextView chip(int labelId, View.OnClickListener listener) {
        TextView chip = new TextView(this);
        chip.setText(labelId);
        chip.setTextColor(0xFFFFFFFF);
        chip.setGravity(Gravity.CENTER);
        chip.setPadding(dp(16), dp(8), dp(16), dp(8));
        chip.setOnClickListener(listener);
        return chip;
    }

    public int dp(int value) {
        // Rounds to the nearest pixel, for example 16dp at density 2.75 is 44px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** After a change: the chosen face and hands are marked and shown on the preview, and the
     * desktop's clocks pick them up on their next tick. */
    public void refreshAllClocks() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("clock_widget_prefs", 0);
        // With nothing stored, the first preset and hand style 0 are taken, so a first visit shows
        // the first chip of each row marked.
        int face = prefs.getInt("face", PRESETS[0]);
        int hands = prefs.getInt("hands", 0);
        for (int i = 0; i < faceRow.getChildCount(); i++) {
            mark(faceScroll, faceRow.getChildAt(i), PRESETS[i] == face);
        }
        for (int i = 0; i < handRow.getChildCount(); i++) {
            mark(handScroll, handRow.getChildAt(i), i == hands);
        }
        clockPreview.tick();
    }

    private void mark(HorizontalScrollView scroll, View chip, boolean selected) {
        // Resource 0 removes the background, so the chip marked before loses its highlight when
        // another one is chosen.
        chip.setBackgroundResource(selected ? R.drawable.bg_wallpaper_toggle_selected : 0);
        if (selected) {
            // Posted rather than run now, so it runs on a later pass of the main loop, after the
            // views added in onCreate have been laid out.
            chip.post(new BackgroundTask2(scroll, chip, (byte) 12));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            pictureExecutor.execute(new DispatchRunnable3(this, getApplicationContext(), data.getData(), (byte) 4));
        }
    }

    /**
     * The picture at uri cut to its centred square, decoded at the smallest power-of-two size that
     * keeps 1024 pixels a side; null when it can't be read.
     */
    public static Bitmap loadCenteredBitmap(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the dimensions, allocating no pixels. If the stream can't be
        // decoded, outWidth and outHeight are -1, so side is not positive and null is returned.
        bounds.inJustDecodeBounds = true;
        // A new stream is opened for each pass because the first decode consumes it;
        // try-with-resources closes each stream, even when decoding throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int side = Math.min(bounds.outWidth, bounds.outHeight);
        if (side <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles while halving once more would still leave at least 1024 a side. For a 4000x3000
        // picture, side is 3000: 3000/2=1500 raises the sample size to 2, then 3000/4=750 stops
        // it, so the picture decodes at about 2000x1500.
        while (side / (options.inSampleSize * 2) >= 1024) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) return null;
        int square = Math.min(decoded.getWidth(), decoded.getHeight());
        // Crops the middle square; in the 2000x1500 case square is 1500 and the offsets are
        // (2000-1500)/2=250 and 0.
        Bitmap centered = Bitmap.createBitmap(decoded, (decoded.getWidth() - square) / 2,
                (decoded.getHeight() - square) / 2, square, square);
        // When the decoded bitmap is already square, the crop can be that same object, and
        // recycling it would free the result.
        if (centered != decoded) decoded.recycle();
        return centered;
    }
}
