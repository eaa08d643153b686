/*
 * Builds a microphone sound-level meter screen: a large current reading, a level bar, a history
 * chart, a statistics card with a reset button, calibration controls and a table of reference
 * levels. In landscape the graphs and the readout sit in two equal scroll panes, otherwise one
 * scroll view stacks them. A PermissionTool overlay replaces the content while RECORD_AUDIO is not
 * granted. onReset re-checks the permission and starts the recorder with a callback bound to this
 * view, and onRelease stops it. The sample ring buffer and running statistics are cleared by reset
 * and read by refreshLabels, and the calibration shift is persisted in preferences as an offset
 * from 115.
 */
package unnamed;

import static com.al.mansi.studio.winx2.launcher.two.R.color.*;
import static com.al.mansi.studio.winx2.launcher.two.R.string.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

public final class SoundMeterView extends ScalableFrameLayout {

	/**
	 * Length of the sample ring buffer; refreshLabels finds the newest sample modulo this size.
	 */
	private static final int HISTORY = 600;
	public final PermissionTool permissionView;
	public final ViewGroup rootView;
	/**
	 * Started in onReset and stopped in onRelease through its listener and thread fields.
	 */
	public final ThemeLoader recorder = new ThemeLoader(4410);
	/**
	 * Ring buffer of levels; the newest entry sits at (writeIndex - 1) % HISTORY.
	 */
	public final float[] samples = new float[HISTORY];
	public final SharedPreferences prefs;
	public final TextView currentText;
	public final TextView minText;
	public final TextView maxText;
	public final TextView averageText;
	public final TextView offsetText;
	public final TextView noticeLabel;
	public final LevelBarView graphView;
	public final CategoryChart levelGraph;
	public final TextView currentLabel;

	/**
	 * NaN means no reading yet; formatDb handles NaN separately from real values.
	 */
	public float minLevel = Float.NaN;
	public float maxLevel = Float.NaN;
	/**
	 * Summed in linear terms: refreshLabels converts levelSum / sampleCount to decibels with 10 *
	 * log10, so a sum of 2000 over 2 samples gives a mean of 1000 and an average of 30.
	 */
	public double levelSum;
	public long sampleCount;
	/**
	 * Counts writes into samples; 0 means the buffer is empty, and setShift resets only when it is
	 * above 0.
	 */
	public int writeIndex;
	/**
	 * Calibration value kept by setShift between 55 and 175, with 115 as the default.
	 */
	public int shift;

	public SoundMeterView(ToolActivity ctx) {
		super(ctx);
		prefs = ctx.getSharedPreferences("tool_soundmeter", 0);
		// The stored preference is an offset, so a stored 0 gives 115; the sum is not clamped
		// until setShift runs at the end of the constructor.
		shift = 115 + prefs.getInt("shift", 0);
		// Overlay that takes the place of the meter content while microphone permission is
		// missing; onReset toggles it.
		permissionView = new PermissionTool(ctx, "android.permission.RECORD_AUDIO", tl_soundmeter_why, 7101);
		LinearLayout column = new LinearLayout(ctx);
		column.setOrientation(LinearLayout.VERTICAL);
		column.setGravity(Gravity.CENTER_HORIZONTAL);
		currentLabel = ViewFactory2.createText(ctx, 64f, tg_text_primary, true);
		currentLabel.setFontFeatureSettings("");
		currentLabel.setGravity(Gravity.CENTER);
		currentLabel.setText("");
		column.addView(currentLabel);
		TextView unit = ViewFactory2.createText(ctx, 14f, tg_text_secondary, false);
		unit.setText(tl_soundmeter_unit);
		unit.setGravity(Gravity.CENTER);
		column.addView(unit);
		noticeLabel = ViewFactory2.createText(ctx, 14f, tg_compass_north, false);
		noticeLabel.setGravity(Gravity.CENTER);
		noticeLabel.setVisibility(View.GONE);
		column.addView(noticeLabel);
		graphView = new LevelBarView(ctx);
		LinearLayout.LayoutParams graphLp = new LinearLayout.LayoutParams(-1, dp(44f));
		graphLp.topMargin = dp(12f);
		column.addView(graphView, graphLp);
		column.addView(ViewFactory2.createHeader(ctx, ctx.getString(tl_soundmeter_graph)));
		levelGraph = new CategoryChart(this, ctx);
		column.addView(levelGraph, new LinearLayout.LayoutParams(-1, dp(170f)));
		LinearLayout panel = new LinearLayout(ctx);
		panel.setOrientation(LinearLayout.VERTICAL);
		LinearLayout stats = ViewFactory2.createCard(ctx);
		currentText = ViewFactory2.addRow(stats, ctx.getString(tl_soundmeter_current));
		minText = ViewFactory2.addRow(stats, ctx.getString(tl_soundmeter_min));
		maxText = ViewFactory2.addRow(stats, ctx.getString(tl_soundmeter_max));
		averageText = ViewFactory2.addRow(stats, ctx.getString(tl_soundmeter_average));
		panel.addView(stats);
		LinearLayout actions = new LinearLayout(ctx);
		actions.setGravity(Gravity.CENTER);
		actions.setPadding(0, dp(6f), 0, dp(6f));
		actions.addView(ViewFactory2.createButton(ctx, ctx.getString(tl_soundmeter_reset), v -> reset()));
		panel.addView(actions);
		panel.addView(ViewFactory2.createHeader(ctx, ctx.getString(tl_soundmeter_calibration)));
		LinearLayout calBox = ViewFactory2.createCard(ctx);
		LinearLayout offsetRow = GridMath.createRow(ctx, Gravity.CENTER_VERTICAL);
		offsetRow.setPadding(0, dp(6f), 0, dp(6f));
		TextView offsetLabel = ViewFactory2.createText(ctx, 15f, tg_text_secondary, false);
		offsetLabel.setText(tl_soundmeter_offset);
		offsetRow.addView(offsetLabel, new LinearLayout.LayoutParams(0, -2, 1));
		View lower = ToolViews.createLabel(ctx, "", false);
		lower.setContentDescription(ctx.getString(tl_soundmeter_lower));
		// Steps the calibration down by one; setShift does the clamping, so repeated taps stop at
		// 55.
		lower.setOnClickListener(v -> setShift(shift - 1));
		offsetText = ViewFactory2.createText(ctx, 15f, tg_text_primary, true);
		offsetText.setGravity(Gravity.CENTER);
		offsetText.setMinWidth(dp(64f));
		View higher = ToolViews.createLabel(ctx, "+", false);
		higher.setContentDescription(ctx.getString(tl_soundmeter_higher));
		// Steps the calibration up by one, stopping at 175 inside setShift.
		higher.setOnClickListener(v -> setShift(shift + 1));
		offsetRow.addView(lower);
		offsetRow.addView(offsetText);
		offsetRow.addView(higher);
		calBox.addView(offsetRow);
		View calibrate = ToolViews.createLabel(ctx, ctx.getString(tl_soundmeter_cal_default), false);
		// Restores the default of 115, which stores an offset of 0.
		calibrate.setOnClickListener(v -> setShift(115));
		LinearLayout.LayoutParams calLp = new LinearLayout.LayoutParams(-2, -2);
		calLp.gravity = Gravity.END;
		calLp.bottomMargin = dp(6f);
		calBox.addView(calibrate, calLp);
		panel.addView(calBox);
		panel.addView(ViewFactory2.createNote(ctx, ctx.getString(tl_soundmeter_cal_note)));
		panel.addView(ViewFactory2.createHeader(ctx, ctx.getString(tl_soundmeter_refs)));
		LinearLayout refBox = ViewFactory2.createCard(ctx);
		// Each REFERENCE_LEVELS entry is {level, string resource id}: ref[1] gives the row label
		// and ref[0] the formatted value.
		for (int i = 0; i < REFERENCE_LEVELS.length; i++) {
			int[] ref = REFERENCE_LEVELS[i];
			String label = ctx.getString(ref[1]);
			String line = String.format(Locale.getDefault(), "", ref[0]);
			ViewFactory2.addRow(refBox, label).setText(line);
		}
		panel.addView(refBox);
		panel.addView(ViewFactory2.createNote(ctx, ctx.getString(tl_soundmeter_note)));
		// Landscape places the graphs and the readout side by side with equal weight; portrait
		// stacks column above panel in one scroller.
		if (ToolViews.isLandscape(ctx)) {
			LinearLayout row = new LinearLayout(ctx);
			row.setPadding(dp(16f), dp(4f), dp(16f), dp(8f));
			ScrollView graphs = new ScrollView(ctx);
			column.setPadding(0, 0, dp(16f), dp(8f));
			graphs.addView(column);
			row.addView(graphs, new LinearLayout.LayoutParams(0, -1, 1));
			ScrollView readout = new ScrollView(ctx);
			readout.addView(panel);
			row.addView(readout, new LinearLayout.LayoutParams(0, -1, 1));
			rootView = row;
		} else {
			ScrollView scroller = new ScrollView(ctx);
			LinearLayout column2 = LayoutFactory.createLinearLayout(ctx, LinearLayout.VERTICAL);
			column2.setPadding(dp(16f), dp(8f), dp(16f), dp(24f));
			column2.addView(column);
			column2.addView(panel);
			scroller.addView(column2);
			rootView = scroller;
		}
		// The permission overlay is added after rootView so FrameLayout draws it on top, filling
		// the whole frame.
		addView(rootView);
		addView(permissionView, new FrameLayout.LayoutParams(-1, -1));
		// Clamps the loaded shift, rewrites the preference and fills offsetText; writeIndex is
		// still 0, so no reset happens.
		setShift(shift);
		// No samples exist yet, so every statistic is formatted from NaN.
		refreshLabels();
	}

	@Override
	public final void onReset() {
		// The permission is checked on every reset, so granting it later shows the meter the next
		// time this runs.
		boolean granted = ReceiverCompat.checkPermission(getContext(), 
			"android.permission.RECORD_AUDIO") == 
			PackageManager.PERMISSION_GRANTED;
		permissionView.setVisibility(granted ? GONE : VISIBLE);
		rootView.setVisibility(granted ? VISIBLE : GONE);
		permissionView.refresh();
		// Without permission the recorder is never started and the screen is not kept on.
		if (!granted) {
			return;
		}
		noticeLabel.setVisibility(GONE);
		Context ctx = getContext();
		SensorHolder callback = new SensorHolder(this, (byte) 18);
		recorder.start(ctx, callback);
		// Kept on only while recording; onRelease clears it.
		setKeepScreenOn(true);
	}

	@Override
	public final void onRelease() {
		// Clears the recorder's listener and detaches its thread field before interrupting the
		// thread, then waits at most 500 ms for it to end.
		ThemeLoader loader = recorder;
		loader.listener.set(null);
		Thread thread = loader.thread;
		loader.thread = null;
		if (thread != null) {
			thread.interrupt();
			try {
				thread.join(500L);
			} catch (InterruptedException e) {
				// Restores the interrupt flag so the caller still sees the interruption that cut
				// the wait short.
				Thread.currentThread().interrupt();
			}
		}
		setKeepScreenOn(false);
	}

	/**
	 * Clears position and statistics; old values stay in samples, but writeIndex 0 makes
	 * refreshLabels ignore them.
	 */
	public final void reset() {
		writeIndex = 0;
		minLevel = maxLevel = Float.NaN;
		levelSum = 0;
		sampleCount = 0;
		currentLabel.setText("");
		// NaN level and peak mark the bar view as having no reading.
		graphView.level = graphView.peak = Float.NaN;
		graphView.invalidate();
		levelGraph.invalidate();
		refreshLabels();
	}

	/**
	 * Clamps value to 55..175: 200 becomes 175 and stores offset 60, while 40 becomes 55 and
	 * stores offset -60. A real change while samples exist resets the statistics, so readings at
	 * two calibrations are never mixed.
	 */
	public final void setShift(int value) {
		int previous = shift;
		shift = Math.max(55, Math.min(175, value));
		// The preference holds the offset from the default of 115.
		int offset = shift - 115;
		prefs.edit().putInt("shift", offset).apply();
		offsetText.setText(String.format(Locale.getDefault(), "", offset));
		if (previous != shift && writeIndex > 0) {
			reset();
		}
	}

	public final void refreshLabels() {
		// After 601 writes the newest sample is at (601 - 1) % 600 = 0, the slot that wrapped
		// around.
		float current = writeIndex > 0 ? samples[(writeIndex - 1) % HISTORY] : Float.NaN;
		currentText.setText(formatDb(current));
		minText.setText(formatDb(minLevel));
		maxText.setText(formatDb(maxLevel));
		// NaN when nothing has been counted, which also avoids dividing by zero.
		float avg = sampleCount > 0 ? (float) (10 * Math.log10(levelSum / sampleCount)) : Float.NaN;
		averageText.setText(formatDb(avg));
	}

	/**
	 * NaN gets its own result instead of being formatted as a number.
	 */
	public static String formatDb(float value) {
		if (Float.isNaN(value)) {
			return "";
		}
		return String.format(Locale.getDefault(), "", value);
	}

	/**
	 * Pairs of {decibel level, label string resource} shown in the reference card.
	 */
	public static final int[][] REFERENCE_LEVELS = { 
		{ 30, tl_soundmeter_ref_whisper }, 
		{ 40, tl_soundmeter_ref_quiet }, 
		{ 60, tl_soundmeter_ref_talk }, 
		{ 70, tl_soundmeter_ref_vacuum }, 
		{ 80, tl_soundmeter_ref_traffic }, 
		{ 90, tl_soundmeter_ref_mower }, 
		{ 100, tl_soundmeter_ref_headphones }, 
		{ 110, tl_soundmeter_ref_concert }, 
		{ 130, tl_soundmeter_ref_pain } 
	};

	/**
	 * Converts density-independent pixels through the parent's dpToPx.
	 */
	public final int dp(float value) {
		return dpToPx(value);
	}
}
