package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/** Instrument tuner: shows the detected note, a cents gauge and a tuning hint for the selected
 *  mode (chromatic / guitar / bass / ukulele / violin), with an adjustable A4 reference.
 *
 *  <p>Layout is orientation adaptive: portrait stacks the gauge column above the settings,
 *  landscape puts the gauge on a left column and the settings on the right.
 *
 *  <p>Microphone access is gated through the shared permission prompt. */
public final class TunerPanel extends ToolPanel {

  /** Reference A4 in Hz, clamped to 430–450. */
  public int referenceA4;
  /** Target strings for the open-string modes, keyed by mode; MIDI note numbers (A4 = 69). */
  public static final int[][] STRING_TUNINGS = {
      {},                                                          // chromatic: any note
      {40, 45, 50, 55, 59, 64},                                    // guitar EADGBE (low→high)
      {28, 33, 38, 43},                                            // bass EADG
      {67, 60, 64, 69},                                            // ukulele GCEA
      {55, 62, 69, 76},                                            // violin GDAE
  };
  // Chip order matches the mode indices stored in prefs and STRING_TUNINGS.
  public static final int[] MODE_LABEL_IDS = {
      R.string.tl_tuner_chromatic, R.string.tl_tuner_guitar, R.string.tl_tuner_bass,
      R.string.tl_tuner_ukulele, R.string.tl_tuner_violin,
  };
  /**
   * Buffer size is passed through to the loader unchanged; the recorder is started in onReset and
   * stopped in onRelease.
   */
  public final ThemeLoader recorder = new ThemeLoader(2048);
  public final float[] recentFrequencies = new float[5];
  public long lastTickNanos;
  public int referenceTicks;
  /**
   * -1 means no string is chosen by hand, so updateStringButtons highlights its active argument
   * instead.
   */
  public int selectedString = -1;
  /**
   * Indexes STRING_TUNINGS and MODE_LABEL_IDS directly; anything outside 0–4 makes
   * updateStringButtons throw.
   */
  public int mode;

  public final MeterView meterView;
  public final TextView noteNameView;
  public final TextView centsView;
  public final TextView statusView;
  public final TextView targetView;
  public final TextView hintView;
  public final TextView compassView;
  public final LinearLayout stringButtons;
  public final TextView a4View;
  public final ViewGroup contentRoot;
  public final PermissionTool permissionPrompt;
  public final SharedPreferences prefs;

  public TunerPanel(ToolActivity host) {
    super(host);
    prefs = host.getSharedPreferences("tool_tuner", Context.MODE_PRIVATE);
    // Clamped to 0–4, the five mode indices, because the stored value indexes the tuning table
    // with no further check.
    mode = PrefsUtil.readClampedInt(prefs, "mode", 0, 4, 0);
    // The value read here is clamped again and written back by setA4 at the end of the
    // constructor.
    referenceA4 = PrefsUtil.readClampedInt(prefs, "a4", 440, 450, 430);

    // Permission prompt overlay, shown while RECORD_AUDIO is not granted.
    permissionPrompt = new PermissionTool(host, Manifest.permission.RECORD_AUDIO,
        R.string.tl_tuner_why, 7102);

    // ── left column: gauge + note readout + ±¢ subtitle + chips ──────────
    LinearLayout leftCol = new LinearLayout(host);
    leftCol.setOrientation(LinearLayout.VERTICAL);
    leftCol.setGravity(Gravity.CENTER_HORIZONTAL);

    meterView = new MeterView(host);
    // shorter gauge in landscape.
    leftCol.addView(meterView, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        dp(ToolViews.isLandscape(host) ? 130 : 170)));

    // note name (big bold) + slim ¢ value on one row.
    LinearLayout noteRow = new LinearLayout(host);
    noteRow.setGravity(Gravity.CENTER);
    noteNameView = ViewFactory2.createText(host, 60f, R.color.tg_text_primary, true);
    noteNameView.setText("–");
    centsView = ViewFactory2.createText(host, 24f, R.color.tg_text_secondary, true);
    centsView.setPadding(dp(2), dp(24), 0, 0); // visually align cents to bottom area of the note
    noteRow.addView(noteNameView);
    noteRow.addView(centsView);
    leftCol.addView(noteRow);

    // status line + target line
    // Monospace digits so the readout doesn't reflow as values change
    // (tabular figures — fontFeatureSettings "tnum").
    statusView = ViewFactory2.createText(host, 18f, R.color.tg_text_primary, false);
    statusView.setFontFeatureSettings("tnum");
    statusView.setGravity(Gravity.CENTER);
    leftCol.addView(statusView);
    targetView = ViewFactory2.createText(host, 16f, R.color.tg_text_secondary, false);
    targetView.setFontFeatureSettings("tnum");
    targetView.setGravity(Gravity.CENTER);
    leftCol.addView(targetView);
    // tuning hint line.
    hintView = ViewFactory2.createText(host, 16f, R.color.tg_accent, true);
    hintView.setGravity(Gravity.CENTER);
    hintView.setPadding(0, dp(4), 0, dp(4));
    leftCol.addView(hintView);

    // hidden until needed.
    compassView = ViewFactory2.createText(host, 14f, R.color.tg_compass_north, false);
    compassView.setGravity(Gravity.CENTER);
    // Hidden here and again on every onReset.
    compassView.setVisibility(GONE);
    leftCol.addView(compassView);

    // open-string picker: one chip per target string. Hidden in Chromatic. Rebuilt in
    // updateStringButtons() when mode changes.
    stringButtons = new LinearLayout(host);
    stringButtons.setGravity(Gravity.CENTER);
    stringButtons.setPadding(0, dp(8), 0, dp(8));
    leftCol.addView(stringButtons);

    // ── right column: mode picker + A4 + reference note ──────────────────
    LinearLayout rightCol = new LinearLayout(host);
    rightCol.setOrientation(LinearLayout.VERTICAL);

    rightCol.addView(ViewFactory2.createSectionLabel(host, host.getString(R.string.tl_tuner_mode)));
    CharSequence[] modes = new CharSequence[MODE_LABEL_IDS.length];
    for (int i = 0; i < modes.length; i++) modes[i] = host.getString(MODE_LABEL_IDS[i]);
    // The strip opens on the mode restored from prefs, so the highlighted chip matches the tunings
    // shown.
    rightCol.addView(new TabStrip(host, modes, mode, new PresetListener(this, (byte) 3)));

    // A4 reference-pitch ± control.
    ViewGroup a4Group = ViewFactory2.createGroup(host);
    LinearLayout a4Row = GridMath.createRow(host, Gravity.CENTER_VERTICAL);
    a4Row.setPadding(0, dp(6), 0, dp(6));
    TextView a4Name = ViewFactory2.createText(host, 15f, R.color.tg_text_secondary, false);
    a4Name.setText(R.string.tl_tuner_a4);
    a4Row.addView(a4Name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    android.view.View a4Minus = ToolViews.createLabel(host, "\u2212", false);
    a4Minus.setContentDescription(host.getString(R.string.tl_tuner_lower));
    a4Minus.setOnClickListener(new A4StepListener(this, (byte) 0));
    a4View = ViewFactory2.createText(host, 15f, R.color.tg_text_primary, true);
    a4View.setGravity(Gravity.CENTER);
    // A fixed minimum width keeps the ± buttons from shifting as the text changes.
    a4View.setMinWidth(dp(76));
    android.view.View a4Plus = ToolViews.createLabel(host, "+", false);
    a4Plus.setContentDescription(host.getString(R.string.tl_tuner_higher));
    a4Plus.setOnClickListener(new A4StepListener(this, (byte) 1));
    a4Row.addView(a4Minus);
    a4Row.addView(a4View);
    a4Row.addView(a4Plus);
    a4Group.addView(a4Row);
    LinearLayout.LayoutParams a4GroupLp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    a4GroupLp.topMargin = dp(12);
    rightCol.addView(a4Group, a4GroupLp);

    rightCol.addView(ViewFactory2.createNoteView(host, host.getString(R.string.tl_tuner_note)));

    // ── orientation-specific top-level layout ────────────────────────────
    if (ToolViews.isLandscape(host)) {
      // horizontal split: gauge left, modes right.
      LinearLayout split = new LinearLayout(host);
      split.setPadding(dp(16), dp(4), dp(16), dp(8));
      ScrollView leftScroll = new ScrollView(host);
      leftCol.setPadding(0, 0, dp(16), dp(8));
      leftScroll.addView(leftCol);
      split.addView(leftScroll, new LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, 1.2f));
      ScrollView rightScroll = new ScrollView(host);
      rightScroll.addView(rightCol);
      split.addView(rightScroll, new LinearLayout.LayoutParams(
          0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
      contentRoot = split;
    } else {
      // portrait: vertical stack in a single scroll.
      ScrollView scroll = new ScrollView(host);
      LinearLayout col = LayoutFactory.createColumn(host, LinearLayout.VERTICAL);
      col.setPadding(dp(16), dp(8), dp(16), dp(24));
      col.addView(leftCol);
      col.addView(rightCol);
      scroll.addView(col);
      contentRoot = scroll;
    }
    // Added after the content so the permission prompt draws on top of it.
    addView(contentRoot);
    addView(permissionPrompt, new FrameLayout.LayoutParams(-1, -1));

    // Must run after a4View exists. It also persists the clamped value.
    setA4(referenceA4);
    updateStringButtons(-1);
    refreshReadout();
  }

  /**
   * Clamps to 430–450 before saving, so 455 is stored and shown as 450. Every call writes prefs.
   */
  public final void setA4(int hz) {
    referenceA4 = Math.max(430, Math.min(450, hz));
    prefs.edit().putInt("a4", referenceA4).apply();
    a4View.setText(String.format(Locale.getDefault(), "%d Hz", referenceA4));
  }

  /**
   * Checks the permission on every reset. Without it the content stays hidden and the recorder is
   * never started.
   */
  @Override public final void onReset() {
    boolean granted = ReceiverCompat.checkPermission(getContext(), Manifest.permission.RECORD_AUDIO)
        == PackageManager.PERMISSION_GRANTED;
    permissionPrompt.setVisibility(granted ? GONE : VISIBLE);
    contentRoot.setVisibility(granted ? VISIBLE : GONE);
    permissionPrompt.refresh();
    if (!granted) return;
    compassView.setVisibility(GONE);
    recorder.start(getContext(), new TaggedHolder((byte) 14, this,
        new PrayerSettings((byte) 2), false));
    // The screen stays on only while the recorder runs; onRelease turns this off.
    setKeepScreenOn(true);
  }
  @Override public final void onRelease() {
    // clear the held callback first, then stop the worker thread and wait up to 500 ms for it.
    ThemeLoader loader = recorder;
    loader.listener.set(null);
    Thread worker = loader.thread;
    // The field is cleared before the join, so a second onRelease finds no worker to stop.
    loader.thread = null;
    if (worker != null) {
      worker.interrupt();
      try {
        // The wait is capped at 500 ms, so the worker may still be running when this returns.
        worker.join(500L);
      } catch (InterruptedException e) {
        // Restores the interrupt flag so callers further up can still see it.
        Thread.currentThread().interrupt();
      }
    }
    setKeepScreenOn(false);
    referenceTicks = 0;
    refreshReadout();
  }

  /**
   * Puts every readout back to its idle "listening" state and clears the string highlight.
   */
  public final void refreshReadout() {
    noteNameView.setText("–");
    centsView.setText("");
    statusView.setText(R.string.tl_tuner_listening);
    targetView.setText("");
    hintView.setText("");
    meterView.level = 0f; meterView.active = false; meterView.invalidate();
    updateStringButtons(-1);
  }

  /** (Re)builds the open-string chips for the current mode and highlights the selected string,
   *  or {@code active} when none is selected. */
  public final void updateStringButtons(int active) {
    int[] strings = STRING_TUNINGS[mode];
    // The mode tag is needed because ukulele, violin and bass all have four strings, so a count
    // check alone would miss a mode change.
    boolean rebuild = stringButtons.getChildCount() != strings.length
        || stringButtons.getTag() == null || (Integer) stringButtons.getTag() != mode;
    if (rebuild) {
      stringButtons.removeAllViews();
      stringButtons.setTag(mode);
      for (int i = 0; i < strings.length; i++) {
        final int idx = i;
        int midi = strings[i];
        // Pitch class and octave from a MIDI number: 40 gives E2, and 69 gives A4. The double
        // modulo and floorDiv keep negative numbers in range.
        int pc = ((midi % 12) + 12) % 12;
        int oct = Math.floorDiv(midi, 12) - 1;
        TextView chip = ToolViews.createLabel(getContext(), NOTE_NAMES[pc] + oct, false);
        chip.setPadding(dp(10), dp(8), dp(10), dp(8));
        chip.setMinWidth(dp(44));
        chip.setOnClickListener(new ClickDispatcher2(this, idx, (byte) 27));
        LinearLayout.LayoutParams lp =
            new LinearLayout.LayoutParams(-2, -2);
        lp.setMargins(dp(3), 0, dp(3), 0);
        stringButtons.addView(chip, lp);
      }
    }
    for (int i = 0; i < stringButtons.getChildCount(); i++) {
      TextView tv = (TextView) stringButtons.getChildAt(i);
      // A string picked by hand wins. The active index counts only while nothing is picked.
      boolean on = i == selectedString || (selectedString < 0 && i == active);
      ToolViews.styleSelectable(tv, on);
    }
    // Chromatic has an empty tuning, so the chip row disappears.
    stringButtons.setVisibility(strings.length == 0 ? GONE : VISIBLE);
  }

  public final int dp(float value) {
    return dpToPx(value);
  }

  /**
   * Indexed by pitch class, with 0 meaning C.
   */
  public static final String[] NOTE_NAMES =
      {"C", "C♯", "D", "D♯", "E", "F", "F♯", "G", "G♯", "A", "A♯", "B"};

}
