/*
 * Shows an on-screen piano tool with transport controls, a key label strip (PhotoKitGridView) and
 * a playable keyboard (PianoView), and records played notes as a melody. Settings, the first
 * visible white key and the melody are kept in the "app_piano" preferences; the melody is stored
 * as a flat JSON array of ints, three per note. recordNote appends notes while recording is on,
 * toggleRecording saves them when it stops, and stopPlayback cancels the posted playback runnable
 * and silences held notes. onRelease and onReset pause and resume the SoundPlayer, and every range
 * change is also sent to the AlertDialog2 sink.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;

public final class PianoRecorderView extends ScalableFrameLayout {
    /**
     * Seven entries, one per white-key position in an octave, matching the seven offsets used in
     * scaleDegreeToNote.
     */
    public static final String[] degreeLabels = {"", "", "", "", "", "", ""};

    public final SharedPreferences prefs;
    public final SoundPlayer noteRecorder = new SoundPlayer();
    public final AlertDialog2 sink;
    /**
     * Bound to the main looper so the playback runnable runs on the UI thread; stopPlayback
     * removes it from this handler.
     */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    // Index of the first visible white key (0 = MIDI note 36).
    public int startNote;
    public boolean showLabels;
    public boolean sustainEnabled;
    // Recorded notes, stored as int triplets (elapsed ms, two note values) so no object is
    // allocated per note. Recording stops after 3000 notes or two minutes.
    public int[] melody = new int[0];
    /**
     * Counts notes, not ints: melody always holds at least melodyLength * 3 entries.
     */
    public int melodyLength;
    public boolean recording;
    public long recordStartTime;
    public boolean playing;
    public long playStartTime;
    public int playbackIndex;
    /**
     * Indexed by MIDI note 0–127; holds the id that stopPlayback passes to stopNote for a sounding
     * note.
     */
    public final int[] activeNoteIds = new int[128];
    public final DispatchTask3 playbackRunnable = new DispatchTask3(this, (byte) 20);

    public final TextView rangeLabel;
    public final TextView labelsToggle;
    public final TextView sustainToggle;
    public final TextView recordButton;
    public final TextView playButton;
    public final TextView hintView;

    public PianoRecorderView(ToolActivity host) {
        super(host);
        prefs = host.getSharedPreferences("app_piano", Context.MODE_PRIVATE);
        sink = new AlertDialog2(noteRecorder.engine, (byte) 10);
        showLabels = prefs.getBoolean("labels", true);
        sustainEnabled = prefs.getBoolean("sustain", false);
        try {
            // The stored array is flat, so six ints give two notes; any JSON error resets the
            // melody to empty instead of failing the view.
            JSONArray saved = new JSONArray(prefs.getString("melody", "[]"));
            melody = new int[saved.length()];
            for (int i = 0; i < saved.length(); i++) melody[i] = saved.getInt(i);
            melodyLength = melody.length / 3;
        } catch (JSONException e) {
            melody = new int[0];
            melodyLength = 0;
        }

        LinearLayout column = ToolLayoutFactory.createRoot(host);
        column.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(12));
        addView(column);

        // ── Transport row ────────────────────────────────────
        ViewGroup transport = ToolLayoutFactory.createGroup(column);

        TextView less = ToolLayoutFactory.createButton(host, "", new ControlClickListener2(this, (byte) 0));
        transport.addView(less, ToolLayoutFactory.defaultParams(host));

        rangeLabel = ViewFactory2.createLabel(host, 15f, R.color.tg_text_primary, true);
        rangeLabel.setMinWidth(dpToPx(76));
        rangeLabel.setGravity(Gravity.CENTER);
        transport.addView(rangeLabel, ToolLayoutFactory.defaultParams(host));

        TextView more = ToolLayoutFactory.createButton(host, "", new ControlClickListener2(this, (byte) 1));
        transport.addView(more, ToolLayoutFactory.defaultParams(host));

        labelsToggle = ToolLayoutFactory.createToggle(host, str(R.string.ap_piano_labels),
                showLabels, new ControlClickListener2(this, (byte) 2));
        transport.addView(labelsToggle, ToolLayoutFactory.defaultParams(host));

        // In portrait the remaining buttons go on a second row.
        ViewGroup fnRow = getLayoutMode() > 1 ? ToolLayoutFactory.createGroup(column) : transport;
        sustainToggle = ToolLayoutFactory.createToggle(host, str(R.string.ap_piano_sustain),
                sustainEnabled, new ControlClickListener2(this, (byte) 3));
        fnRow.addView(sustainToggle, ToolLayoutFactory.defaultParams(host));

        recordButton = ToolLayoutFactory.createButton(host, "", new ControlClickListener2(this, (byte) 4));
        fnRow.addView(recordButton, ToolLayoutFactory.defaultParams(host));

        playButton = ToolLayoutFactory.createButton(host, "", new ControlClickListener2(this, (byte) 5));
        fnRow.addView(playButton, ToolLayoutFactory.defaultParams(host));

        TextView clear = ToolLayoutFactory.createButton(host, str(R.string.ap_piano_clear), new ControlClickListener2(this, (byte) 6));
        fnRow.addView(clear, ToolLayoutFactory.defaultParams(host));

        // ── Status / hint ────────────────────────────────────
        hintView = ViewFactory2.createLabel(host, 13f, R.color.tg_text_secondary, false);
        hintView.setPadding(dpToPx(4), 0, dpToPx(4), dpToPx(4));
        column.addView(hintView);

        // ── Key strip + keyboard ─────────────────────────────
        keyboardView = new PhotoKitGridView(this, host);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(34));
        labelParams.bottomMargin = dpToPx(8);
        column.addView(keyboardView, labelParams);

        rollView = new PianoView(this, host);
        column.addView(rollView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // startNote has to be read before refreshUi, which builds the range label from it.
        startNote = PrefsUtil.readIntPref(prefs, "start", 14, 36 - getVisibleKeyCount(), 0);

        refreshUi();
    }

    // Stops playback and recording, releases every held key and pauses the sound.
    @Override
    public final void onRelease() {
        stopPlayback();
        // Stopping an active recording here also saves it, because toggleRecording calls
        // saveMelody.
        if (recording) toggleRecording();
        // Releases pointers 0 to 15, so no key stays held after the view is released.
        for (int pointer = 0; pointer < 16; pointer++) rollView.releasePointer(pointer);
        noteRecorder.pause();
    }

    @Override
    public final void onReset() {
        noteRecorder.resume();
        // Resends the current range, so the sink matches startNote again after a resume.
        sink.notifyRangeChanged(startNote, getVisibleKeyCount());
    }

    // ── Recording / playback ──────────────────────────────────

    public final void recordNote(int scaleNote, int sidFallback) {
        // Time is measured with uptimeMillis from recordStartTime, so each stored note carries its
        // offset from the start of the recording.
        long delta = SystemClock.uptimeMillis() - recordStartTime;
        // After 3000 notes or more than 120 000 ms, the incoming note is dropped and recording
        // stops and saves.
        if (melodyLength >= 3000 || delta > 120_000) { toggleRecording(); return; }
        // The buffer doubles when full: a new recording starts with 96 ints (32 notes), and the
        // 33rd note needs 99, so the array grows to 192.
        if (melodyLength * 3 + 3 > melody.length) melody = java.util.Arrays.copyOf(melody, melody.length * 2);
        int base = melodyLength * 3;
        melody[base] = (int) delta;
        melody[base + 1] = scaleNote;
        melody[base + 2] = sidFallback;
        melodyLength++;
        // Only the first note refreshes the UI, because the buttons and hint depend on
        // melodyLength only through the melodyLength > 0 test.
        if (melodyLength == 1) refreshUi();
    }

    public static String noteName(int midi) {
        // Index is midi % 12 and the octave is midi / 12 − 1, so MIDI 60 gives index 0 and octave
        // 4.
        return new String[]{"", "", "", "", "", "", "", "", "", "", "", ""}
                [midi % 12] + (midi / 12 - 1);
    }

    // Maps a white-key index to a MIDI note, starting at note 36.
    public static int scaleDegreeToNote(int degree) {
        // Each 7 white keys add an octave of 12 semitones: degree 9 gives 12 + 36 + 4 = 52.
        return degree / 7 * 12 + 36 + new int[]{0, 2, 4, 5, 7, 9, 11}[degree % 7];
    }

    public final void refreshUi() {
        // Index of the last visible white key, capped at 35: startNote 10 with 14 keys gives
        // min(36, 24) − 1 = 23.
        int visible = Math.min(36, startNote + getVisibleKeyCount()) - 1;
        rangeLabel.setText(noteName(scaleDegreeToNote(startNote)) + "" + noteName(scaleDegreeToNote(visible)));
        styleToggle(labelsToggle, showLabels);
        styleToggle(sustainToggle, sustainEnabled);
        recordButton.setText(recording ? str(R.string.ap_piano_stop_rec) : "" + str(R.string.ap_piano_record));
        recordButton.setTextColor(recording ? 0xFFFFFFFF : 0xFFE53935);
        int recBg = getContext().getColor(R.color.tg_sheet_group);
        if (recording) recBg = 0xFFE53935;
        recordButton.setBackground(ToolLayoutFactory.roundedBackground(dpToPx(24), recBg));
        playButton.setText(playing ? str(R.string.ap_piano_stop_play) : "" + str(R.string.ap_piano_play));
        playButton.setEnabled(melodyLength > 0 && !recording);
        playButton.setAlpha(melodyLength > 0 && !recording ? 1f : 0.45f);
        if (recording) {
            hintView.setText(R.string.ap_piano_recording);
        } else if (melodyLength > 0) {
            // Shows the last note's offset in whole seconds, at least 1: 2600 ms rounds to 3.
            hintView.setText(getContext().getString(R.string.ap_piano_saved_melody, Math.max(1, Math.round(melody[(melodyLength - 1) * 3] / 1000f))));
        } else {
            hintView.setText(R.string.ap_piano_hint);
        }
    }

    public final void styleToggle(TextView button, boolean active) {
        android.content.Context ctx = getContext();
        button.setTextColor(ctx.getColor(active ? R.color.tg_on_accent : R.color.tg_text_primary));
        int bg = ctx.getColor(active ? R.color.tg_accent : R.color.tg_sheet_group);
        button.setBackground(ToolLayoutFactory.roundedBackground(dpToPx(20), bg));
    }

    public final void toggleRecording() {
        if (recording) {
            recording = false;
            saveMelody();
        } else {
            // Starting a recording stops playback first and discards the melody in memory; the
            // saved one is overwritten when this recording stops.
            stopPlayback();
            recording = true;
            recordStartTime = SystemClock.uptimeMillis();
            melodyLength = 0;
            melody = new int[96];
        }
        refreshUi();
    }

    public final void stopPlayback() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(playbackRunnable);
        // Checks every MIDI note the roll still counts as held, stops its sound by its stored id
        // and zeroes the count, so no note keeps ringing after playback ends.
        for (int note = 0; note < 128; note++) {
            if (rollView.noteCounts[note] > 0) {
                noteRecorder.stopNote(200f, activeNoteIds[note]);
                rollView.noteCounts[note] = 0;
            }
        }
        rollView.invalidate();
        refreshUi();
    }

    // ── Layout helpers ────────────────────────────────────────

    /** @return 1 in landscape or square, 2 in portrait. */
    public final int getLayoutMode() {
        Configuration c = getResources().getConfiguration();
        // A square screen counts as landscape.
        if (c.screenHeightDp <= c.screenWidthDp) return 1;
        return 2;
    }

    public final void saveMelody() {
        JSONArray array = new JSONArray();
        // Only the used melodyLength * 3 entries are saved, not the spare capacity.
        for (int i = 0; i < melodyLength * 3; i++) array.put(melody[i]);
        prefs.edit().putString("melody", array.toString()).apply();
    }

    public final void setStartNote(int next) {
        // The range is 0 to 36 − visible keys, so 14 keys in portrait allow 0–22; an unchanged
        // value skips the write and the redraws.
        int clamped = Math.max(0, Math.min(36 - getVisibleKeyCount(), next));
        if (clamped == startNote) return;
        startNote = clamped;
        prefs.edit().putInt("start", startNote).apply();
        refreshUi();
        rollView.invalidate();
        keyboardView.invalidate();
        sink.notifyRangeChanged(startNote, getVisibleKeyCount());
    }

    public final String str(int res) {
        return getContext().getString(res);
    }

    // Number of white keys shown at once.
    public final int getVisibleKeyCount() {
        // Portrait always shows 14 keys, and landscape shows 22 on screens at least 1000 dp wide,
        // otherwise 15.
        if (getLayoutMode() > 1) return 14;
        if (getResources().getConfiguration().screenWidthDp >= 1000) return 22;
        return 15;
    }

    /**
     * Both are final and assigned in the constructor before refreshUi and setStartNote use them.
     */
    public final PianoView rollView;
    public final PhotoKitGridView keyboardView;
}
