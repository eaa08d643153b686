/*
 * Builds a recorder panel whose controls mirror the static activeSession, next to a scrolling list
 * of the audio files saved in the recorder folder. updateControls redraws the buttons and labels
 * from the session. stopRecording clears the session, keeps or deletes its file, and then rebuilds
 * the controls and the list. togglePlayback and releasePlayer manage the single MediaPlayer and
 * the file it plays, while refreshList rebuilds the list from disk and adds a seek bar only to the
 * playing clip's row. Clip durations are cached in the preferences under "len:" plus the file
 * name, and onRelease and onReset stop and restart refreshTask on the main-thread handler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

/** Recorder sheet: a level meter, record/stop and pause/resume controls, and a
 *  list of saved clips that can be played back and renamed. */
public final class RecorderSheet extends ScalableFrameLayout {

    // The recording in progress; kept across configuration changes and stopped
    // when the sheet is released otherwise.
    public static RecordingSession activeSession;

    /**
     * Holds the cached clip durations and the saved state of an open rename prompt ("prompt",
     * "prompt_text", "rename_file").
     */
    public final SharedPreferences prefs;
    /**
     * The folder whose files refreshList shows; a restored rename target is also resolved against
     * it by name.
     */
    public final File recordingsDir;

    public final ImageView actionButton;
    public final ImageView pauseButton;
    public final TextView statusLabel;
    public final TextView elapsedLabel;
    public final LevelMeterView levelMeter;
    public final LinearLayout recordingsList;

    /**
     * player and playingFile are set together in togglePlayback and cleared together in
     * releasePlayer.
     */
    public MediaPlayer player;
    public File playingFile;
    /**
     * These point at the views in the playing row, and refreshList nulls them before rebuilding so
     * they never refer to removed views.
     */
    public SeekBar seekBar;
    public TextView seekTimeLabel;
    /**
     * Bound to the main looper, so refreshTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchTask3 refreshTask = new DispatchTask3(this, (byte) 25);

    public RecorderSheet(ToolActivity ctx) {
        super(ctx);
        prefs = ctx.getSharedPreferences("app_recorder", Context.MODE_PRIVATE);
        recordingsDir = ColorPalette.ensureDir(ctx, "recorder");

        Configuration configuration = getResources().getConfiguration();
        // Both tests must pass: for example, 800x400dp counts as landscape, but 500x300dp stays
        // vertical because it is narrower than 560dp.
        boolean landscape = configuration.screenWidthDp > configuration.screenHeightDp
                && configuration.screenWidthDp >= 560;
        // A height under 480dp shrinks the timer text, the card padding and the meter height.
        boolean compact = configuration.screenHeightDp < 480;

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), 0);
        addView(root);

        // Recorder card
        LinearLayout card = new LinearLayout(ctx);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dpToPx(16), dpToPx(compact ? 8 : 16),
                dpToPx(16), dpToPx(compact ? 8 : 16));
        card.setBackground(ColorPalette.roundedBackground(dpToPx(24),
                ctx.getColor(R.color.tg_sheet_group)));

        elapsedLabel = ViewFactory2.textView(ctx, compact ? 34 : 44, R.color.tg_text_primary, true);
        elapsedLabel.setText(formatDuration(0));
        elapsedLabel.setGravity(Gravity.CENTER);
        card.addView(elapsedLabel);

        statusLabel = ViewFactory2.textView(ctx, 14, R.color.tg_text_secondary, false);
        statusLabel.setGravity(Gravity.CENTER);
        card.addView(statusLabel);

        levelMeter = new LevelMeterView(ctx, (byte) 1);
        LinearLayout.LayoutParams meterLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(compact ? 40 : landscape ? 72 : 88));
        meterLp.setMargins(0, dpToPx(compact ? 6 : 12), 0, dpToPx(compact ? 6 : 12));
        card.addView(levelMeter, meterLp);

        LinearLayout controls = new LinearLayout(ctx);
        controls.setGravity(Gravity.CENTER);
        // an image button, as the pause glyph turns into a resume glyph while paused
        pauseButton = new ImageView(ctx);
        pauseButton.setImageDrawable(new IconDrawable(10, ctx.getColor(R.color.tg_text_primary)));
        pauseButton.setScaleType(ImageView.ScaleType.CENTER);
        pauseButton.setContentDescription(ctx.getString(R.string.ap_recorder_pause));
        pauseButton.setOnClickListener(new ButtonClickListener2(this, (byte) 0));
        GradientDrawable pauseBackground = new GradientDrawable();
        pauseBackground.setShape(GradientDrawable.OVAL);
        pauseBackground.setColor(ctx.getColor(R.color.tg_sheet_cell));
        pauseButton.setBackground(pauseBackground);
        LinearLayout.LayoutParams pauseLp = new LinearLayout.LayoutParams(
                dpToPx(52), dpToPx(52));
        pauseLp.setMarginEnd(dpToPx(20));
        controls.addView(pauseButton, pauseLp);

        actionButton = new ImageView(ctx);
        actionButton.setPadding(dpToPx(22), dpToPx(22), dpToPx(22), dpToPx(22));
        actionButton.setOnClickListener(new ButtonClickListener2(this, (byte) 1));
        // The icon and background are left unset here because updateControls supplies them, and it
        // runs before the constructor returns.
        controls.addView(actionButton, new LinearLayout.LayoutParams(dpToPx(76), dpToPx(76)));

        // Mirror slot keeps the record button optically centred.
        View pauseSpacer = new View(ctx);
        LinearLayout.LayoutParams spacerLp = new LinearLayout.LayoutParams(
                dpToPx(52), dpToPx(52));
        spacerLp.setMarginStart(dpToPx(20));
        controls.addView(pauseSpacer, spacerLp);
        card.addView(controls);

        // In landscape the card is fixed at 320dp wide beside the list; in portrait it sits above
        // the list at its natural size.
        if (landscape) {
            LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                    dpToPx(320), LinearLayout.LayoutParams.WRAP_CONTENT);
            cardLp.setMarginEnd(dpToPx(16));
            cardLp.gravity = Gravity.CENTER_VERTICAL;
            root.addView(card, cardLp);
        } else {
            root.addView(card);
        }

        // Recordings list
        ScrollView list = new ScrollView(ctx);
        recordingsList = new LinearLayout(ctx);
        recordingsList.setOrientation(LinearLayout.VERTICAL);
        recordingsList.setPadding(0, dpToPx(8), 0, dpToPx(24));
        list.addView(recordingsList);
        // A zero size along the root's orientation with weight 1 makes the list take all the space
        // the card leaves.
        root.addView(list, landscape
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // Both must run here: the action button has no icon until updateControls, and the list
        // starts empty.
        updateControls();
        refreshList();

        // Restore a rename prompt that was open when the sheet was last torn down.
        if ("rename".equals(prefs.getString("prompt", null))) {
            // The file is looked up by its stored name; if it no longer exists, the saved prompt
            // state is cleared instead of reopening the prompt.
            File target = new File(recordingsDir, prefs.getString("rename_file", ""));
            if (target.isFile()) promptRename(target, prefs.getString("prompt_text", ""));
            else ColorPalette.clearPrompt(prefs);
        }
    }

    /**
     * Milliseconds are truncated to whole seconds, and the hours field appears only from one hour
     * up: 65999 gives "01:05", and 3725000 gives "1:02:05".
     */
    public static String formatDuration(long ms) {
        long total = ms / 1000;
        if (total >= 3600) return String.format(Locale.getDefault(), "%d:%02d:%02d",
                total / 3600, (total / 60) % 60, total % 60);
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60, total % 60);
    }

    /**
     * A recording is stopped only when the activity is not changing configuration, so a rotation
     * keeps it running through the static field; the activity's recording flag is cleared either
     * way.
     */
    @Override public final void onRelease() {
        handler.removeCallbacks(refreshTask);
        releasePlayer();
        if (activeSession != null && !((ToolActivity) getContext()).isChangingConfigurations()) stopRecording();
        ((ToolActivity) getContext()).setRecordingActive(false);
    }

    /**
     * Counterpart of onRelease: the recording flag is reported again from whether a session
     * survived.
     */
    @Override public final void onReset() {
        // Resume the periodic refresh.
        handler.post(refreshTask);
        ((ToolActivity) getContext()).setRecordingActive(activeSession != null);
    }

    public final void updateControls() {
        Context context = getContext();
        // The static field is read once, so every branch below sees the same session.
        RecordingSession session = activeSession;
        boolean recording = session != null;

        // Red record / stop toggle.
        IconDrawable icon = new IconDrawable(recording ? 12 : 11, 0xFFFFFFFF);
        actionButton.setImageDrawable(icon);
        Tool level = Tool.LEVEL;
        GradientDrawable actionBackground = new GradientDrawable();
        actionBackground.setShape(GradientDrawable.OVAL);
        actionBackground.setColor(0xFFD81B60);
        actionButton.setBackground(actionBackground);
        actionButton.setContentDescription(context.getString(recording
                ? R.string.ap_recorder_stop : R.string.ap_recorder_record));

        // INVISIBLE rather than GONE keeps the 52dp slot, which matches the spacer and keeps the
        // record button from shifting when recording starts.
        pauseButton.setVisibility(recording ? View.VISIBLE : View.INVISIBLE);
        if (recording) {
            // While paused, the button shows the resume glyph, and its description and the status
            // text switch to the resume and paused strings.
            pauseButton.setImageDrawable(new IconDrawable(session.paused ? 11 : 10,
                    context.getColor(R.color.tg_text_primary)));
            pauseButton.setContentDescription(context.getString(session.paused
                    ? R.string.ap_recorder_resume : R.string.ap_recorder_pause));
            statusLabel.setText(session.paused ? R.string.ap_recorder_paused : R.string.ap_recorder_recording);
            statusLabel.setTextColor(session.paused ? context.getColor(R.color.tg_text_secondary) : 0xFFD81B60);
            elapsedLabel.setText(formatDuration(session.elapsed()));
        } else {
            statusLabel.setText(R.string.ap_recorder_ready);
            statusLabel.setTextColor(context.getColor(R.color.tg_text_secondary));
            elapsedLabel.setText(formatDuration(0));
        }
        // Redraws the meter so it reflects the new state.
        levelMeter.invalidate();
    }

    /**
     * Ends the current recording. The static field is cleared first, so a repeated call returns at
     * once. elapsed() is read before stop(), and release() runs even if stop() threw.
     */
    public final void stopRecording() {
        RecordingSession session = activeSession;
        activeSession = null;
        if (session == null) return;
        long millis = session.elapsed();
        boolean saved = false;
        try {
            session.recorder.stop();
            saved = true;
        } catch (RuntimeException ignored) {
        }
        session.recorder.release();
        // A failed stop or a clip under 500 ms is deleted; for example, a 420 ms take is discarded
        // with the too-short message.
        if (!saved || millis < 500L) {
            session.outputFile.delete();
            Toast.makeText(getContext(), R.string.ap_recorder_too_short, Toast.LENGTH_SHORT).show();
        } else {
            // Caching the length here saves refreshList from measuring the new file.
            prefs.edit().putLong("len:" + session.outputFile.getName(), millis).apply();
            Toast.makeText(getContext(), R.string.ap_recorder_saved, Toast.LENGTH_SHORT).show();
        }
        ((ToolActivity) getContext()).setRecordingActive(false);
        updateControls();
        refreshList();
    }

    /**
     * Does nothing while a recording is active. Tapping the clip that is already loaded toggles
     * between pause and start instead of reloading it.
     */
    public final void togglePlayback(File file) {
        if (activeSession != null) return;
        if (file.equals(playingFile) && player != null) {
            if (player.isPlaying()) player.pause(); else player.start();
            refreshList();
            return;
        }
        // Any earlier clip is released first, so at most one player exists.
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(file.getPath());
            mp.prepare();
            mp.start();
        } catch (IOException | RuntimeException e) {
            mp.release();
            Toast.makeText(getContext(), R.string.ap_recorder_play_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The completion listener and the fields are set only after playback has started.
        mp.setOnCompletionListener(new MediaCompletionListener(this, (byte) 0));
        player = mp;
        playingFile = file;
        refreshList();
    }

    /**
     * Does nothing to the player when there is none, but always clears playingFile, so no list row
     * counts as current afterwards.
     */
    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingFile = null;
    }

    /**
     * Rebuilds the whole list from the folder contents each time, so it must be called after any
     * change to the files or to playback state.
     */
    public final void refreshList() {
        Context context = getContext();
        LinearLayout list = recordingsList;
        list.removeAllViews();
        seekBar = null;
        seekTimeLabel = null;

        File[] files = recordingsDir.listFiles(new AudioFileFilter((byte) 6));
        // listFiles returns null when the folder is missing or cannot be read; this is shown as
        // the empty state.
        if (files == null) files = new File[0];
        else Arrays.sort(files, new ItemComparator((byte) 0));

        // With no files, only the empty-state view is added, with no count header.
        if (files.length == 0) {
            Tool level = Tool.LEVEL;
            list.addView(ColorPalette.emptyState(context, 9, 0xFFD81B60,
                    context.getString(R.string.ap_recorder_empty), context.getString(R.string.ap_recorder_empty_hint)));
            return;
        }
        list.addView(ViewFactory2.sectionHeader(context,
                context.getResources().getQuantityString(R.plurals.ap_recorder_count, files.length, files.length)));

        for (File file : files) {
            boolean current = file.equals(playingFile);
            LinearLayout card = GridMath.orientedLayout(context, 1);
            card.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            card.setBackground(ColorPalette.roundedBackground(dpToPx(18),
                    context.getColor(R.color.tg_sheet_group)));
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Pause glyph for the clip that is playing, play glyph otherwise.
            int playingGlyph = current && player != null && player.isPlaying() ? 10 : 9;

            View play = ColorPalette.iconButton(context, playingGlyph, R.color.tg_accent,
                    context.getString(R.string.ap_recorder_play), new RecordingItemClickListener(this, file, (byte) 0));
            row.addView(play);

            LinearLayout text = new LinearLayout(context);
            text.setOrientation(LinearLayout.VERTICAL);
            TextView name = ViewFactory2.textView(context, 15, R.color.tg_text_primary, true);
            // The last four characters are dropped, so "memo.m4a" shows as "memo".
            name.setText(file.getName().substring(0, file.getName().length() - 4));
            name.setSingleLine(true);
            name.setEllipsize(TextUtils.TruncateAt.END);
            text.addView(name);
            TextView detail = ViewFactory2.textView(context, 13, R.color.tg_text_secondary, false);
            StringBuilder detailText = new StringBuilder()
                    .append(DateUtils.formatDateTime(context, file.lastModified(),
                            DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_ABBREV_MONTH))
                    .append("  ·  ");
            // The duration is read from the file once and then cached in the preferences.
            long duration = prefs.getLong("len:" + file.getName(), -1L);
            // -1 marks a clip that has never been measured; after one measurement the value is
            // cached and not read again.
            if (duration < 0L) {
                long measured = 0L;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getPath());
                    String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A clip whose metadata cannot be read, or has no duration, is cached as 0 and
                    // shows 00:00.
                    if (value != null) measured = Long.parseLong(value);
                } catch (RuntimeException ignored) {
                } finally {
                    try {
                        // release() is declared to throw IOException, which is ignored so the loop
                        // continues.
                        retriever.release();
                    } catch (IOException ignored) {
                    }
                }
                duration = measured;
                prefs.edit().putLong("len:" + file.getName(), duration).apply();
            }
            detailText.append(formatDuration(duration));
            detailText.append("  ·  ").append(Formatter.formatFileSize(context, file.length()));
            detail.setText(detailText.toString());
            text.addView(detail);
            // The play button, the text block and the options button each get a listener for the
            // same file, told apart by the tag byte.
            text.setOnClickListener(new RecordingItemClickListener(this, file, (byte) 1));
            LayoutFactory.weightedRow(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F, row, text);

            row.addView(ColorPalette.iconButton(context, 6, R.color.tg_text_secondary,
                    context.getString(R.string.ap_recorder_options), new RecordingItemClickListener(this, file, (byte) 2)));
            card.addView(row);

            // Inline progress + seek for the active row.
            if (current && player != null) {
                LinearLayout bar = GridMath.gravityRow(context, Gravity.CENTER_VERTICAL);
                bar.setPadding(dpToPx(4), 0, dpToPx(12), dpToPx(6));
                SeekBar seek = new SeekBar(context);
                // The maximum is kept at least 1 because getDuration can report 0 or a negative
                // value when the length is unknown.
                seek.setMax(Math.max(1, player.getDuration()));
                seek.setProgress(player.getCurrentPosition());
                seek.setOnSeekBarChangeListener(new SeekBarHandler(this, (byte) 5));
                bar.addView(seek, new LinearLayout.LayoutParams(
                        0, dpToPx(40), 1));
                TextView time = ViewFactory2.textView(context, 12, R.color.tg_text_secondary, false);
                bar.addView(time);
                card.addView(bar);
                // Only the playing row sets these, so they stay null when nothing is loaded.
                seekBar = seek;
                seekTimeLabel = time;
            }
            LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cardLp.setMargins(0, dpToPx(4), 0, dpToPx(4));
            card.setLayoutParams(cardLp);
            list.addView(card);
        }
    }

    /**
     * The file name is saved before the prompt opens, so the constructor can reopen the prompt for
     * the same file from "rename_file" when "prompt" holds the "rename" key passed here.
     */
    public final void promptRename(File file, String current) {
        prefs.edit().putString("rename_file", file.getName()).apply();
        Context context = getContext();
        TaggedCallback callback = new TaggedCallback(this, file, (byte) 5);
        ColorPalette.promptInput(context, prefs, "rename", R.string.ap_notes_rename, current, callback);
    }

}
