/*
 * A voice changer tool panel. It keeps one recorded clip as raw PCM samples in a file, renders the
 * chosen effect into a second sample buffer, plays that buffer back, and can save it as a WAV
 * file. The constructor restores the effect, speed, sample rate and clip from preferences and the
 * file, then builds a one- or two-column layout. renderEffect reuses the last rendered buffer when
 * its key matches and otherwise starts a background thread. bindItems writes the rendered buffer
 * to the Uri the user picked. The UI methods all read the same state: sampleCount, recording and
 * playIndex.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;

public final class VoiceChangerView extends ToolPanel {
    /**
     * Indexed by effectIndex and by the eight chip positions. Index 7 is the speed effect: only
     * that index shows the speed row and mixes the speed into the render cache key.
     */
    public static final int[] EFFECT_NAMES = {R.string.ap_voice_fx_normal, R.string.ap_voice_fx_chipmunk, R.string.ap_voice_fx_deep, R.string.ap_voice_fx_robot, R.string.ap_voice_fx_echo, R.string.ap_voice_fx_reverse, R.string.ap_voice_fx_alien, R.string.ap_voice_fx_speed};

    public final Handler mainHandler;
    public final TextView recordButton;
    public final TextView durationText;
    public final BoxLegendBar waveformView;
    public final LinearLayout effectsSection;
    public final TextView hintText;
    public final LinearLayout effectGrid;
    public final LinearLayout speedRow;
    public final TextView speedValueText;
    public final TextView playButton;
    public final ProgressBar playProgress;
    public final SoundPlayer effectProcessor;
    public final File clipFile;
    public final SharedPreferences prefs;
    /**
     * The decoded clip; only the first sampleCount entries count, and a sampleCount of 0 means
     * there is no clip, which hides the effects section and makes renderEffect do nothing.
     */
    public short[] samples;
    public int sampleCount;
    public int sampleRate;
    /**
     * The last rendered output, matched to the current settings through processedKey; saving
     * writes this buffer.
     */
    public short[] processedSamples;
    /**
     * Starts at -1 and stays there until a render stores a real key.
     */
    public int processedKey;
    /**
     * -1 means not playing; stopPlayback and the play button label test for a value of 0 or more.
     */
    public int playIndex;
    public int effectIndex;
    public float speed;
    /**
     * Volatile so the value is seen across threads: stopRecording clears it before joining the
     * recorder thread.
     */
    public volatile boolean recording;
    public long recordStartTime;
    public Thread recordThread;
    public long playPosition;
    public long playStartTime;
    /**
     * Posted on mainHandler; stopPlayback removes any pending posts of it.
     */
    public final TaskRunnable2 progressTicker;

    public VoiceChangerView(ToolActivity activity) {
        super(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.effectProcessor = new SoundPlayer();
        // Both sentinels are set before the UI is built, because updateRecordUi at the end of the
        // constructor reads playIndex.
        this.processedKey = -1;
        this.playIndex = -1;
        this.progressTicker = new TaskRunnable2(this, (byte)22);

        this.prefs = activity.getSharedPreferences("app_voice_changer", 0);
        // The stored effect comes back through PrefsUtil.readBoundedInt and must end up within
        // 0–7, since it indexes EFFECT_NAMES.
        this.effectIndex = PrefsUtil.readBoundedInt(this.prefs, "effect", 1, 7, 0);
        this.speed = this.prefs.getFloat("speed", 1.5F);
        File dir = new File(activity.getFilesDir(), "apps/voice_changer");
        dir.mkdirs();
        this.clipFile = new File(dir, "clip.pcm");
        // A rate of 0, the default when nothing is stored, skips loading the clip even if the file
        // exists.
        this.sampleRate = this.prefs.getInt("rate", 0);
        // the clip is 16-bit little-endian mono PCM, read up to 30 seconds of it
        load:
        if (this.clipFile.exists() && this.sampleRate > 0) {
            // At 16000 Hz the cap is 16000 * 60 = 960000 bytes, which is 480000 samples at 2 bytes
            // each.
            long size = Math.min(this.clipFile.length(), (long) this.sampleRate * 60L);
            byte[] data = new byte[(int) size];
            try (DataInputStream input = new DataInputStream(new FileInputStream(this.clipFile))) {
                input.readFully(data);
            } catch (IOException ignored) {
                // On a read failure, samples stay null and the count stays 0; break load leaves
                // the whole if block.
                this.sampleCount = 0;
                break load;
            }
            // Integer division drops a trailing odd byte.
            this.samples = new short[this.sampleCount = data.length / 2];
            for (int i = 0; i < this.sampleCount; i++) {
                // The low byte is masked to unsigned and the high byte keeps its sign: bytes 0x34,
                // 0x12 give 4660, and bytes 0xFF, 0xFF give -1.
                this.samples[i] = (short)((data[i * 2] & 255) | (data[i * 2 + 1] << 8));
            }
        } else {
            this.sampleCount = 0;
        }

        ScrollView scrollView = new ScrollView(activity);
        LinearLayout contentColumn = ViewFactory.vertical(activity);
        contentColumn.setPadding(this.dpToPx(16.0F), this.dpToPx(4.0F), this.dpToPx(16.0F), this.dpToPx(24.0F));
        scrollView.addView(contentColumn);
        // On narrow screens, parent and contentColumn are the same column; on wide screens, parent
        // becomes the left panel (recorder and note) and contentColumn the right panel (effects).
        LinearLayout parent = contentColumn;

        if (ViewFactory.isWide(activity)) {
            LinearLayout twoPanel = ViewFactory.horizontal(activity);
            twoPanel.setGravity(Gravity.TOP);
            LinearLayout leftPanel = ViewFactory.vertical(activity);
            LinearLayout rightPanel = ViewFactory.vertical(activity);
            twoPanel.addView(leftPanel, ViewFactory.weighted(1.0F));
            ViewGroup.MarginLayoutParams rightParams = ViewFactory.weighted(1.2F);
            rightParams.setMarginStart(this.dpToPx(16.0F));
            twoPanel.addView(rightPanel, rightParams);
            contentColumn.addView(twoPanel);
            parent = leftPanel;
            contentColumn = rightPanel;
        }

        this.addView(scrollView);
        LinearLayout recorderSection = ViewFactory2.card(activity);
        recorderSection.setGravity(Gravity.CENTER_HORIZONTAL);
        recorderSection.setPadding(this.dpToPx(16.0F), this.dpToPx(16.0F), this.dpToPx(16.0F), this.dpToPx(16.0F));
        this.waveformView = new BoxLegendBar(this, activity);
        // Width -1 is MATCH_PARENT, so the waveform spans the card at a fixed 72 dp height.
        recorderSection.addView(this.waveformView, new LinearLayout.LayoutParams(-1, this.dpToPx(72.0F)));
        this.durationText = ViewFactory2.label(activity, 28.0F, R.color.tg_text_primary, true);
        this.durationText.setGravity(Gravity.CENTER);
        this.durationText.setPadding(0, this.dpToPx(8.0F), 0, this.dpToPx(8.0F));
        recorderSection.addView(this.durationText);
        // Each action button gets its own AmountClickListener tag: 0 record, 1 play, 2 save, 3
        // share, 4 delete.
        this.recordButton = ViewFactory2.primaryButton(activity, "", new AmountClickListener(this, (byte)0));
        this.recordButton.setMinWidth(this.dpToPx(180.0F));
        this.recordButton.setMinHeight(this.dpToPx(52.0F));
        recorderSection.addView(this.recordButton);
        this.hintText = ViewFactory2.label(activity, 13.0F, R.color.tg_text_secondary, false);
        this.hintText.setGravity(Gravity.CENTER);
        this.hintText.setPadding(0, this.dpToPx(10.0F), 0, 0);
        recorderSection.addView(this.hintText);
        parent.addView(recorderSection);
        this.effectsSection = ViewFactory.vertical(activity);
        this.effectsSection.addView(ViewFactory2.sectionHeader(activity, activity.getString(R.string.ap_voice_effects)));
        LinearLayout effectsContent = ViewFactory2.card(activity);
        this.effectGrid = ViewFactory.vertical(activity);
        effectsContent.addView(this.effectGrid);
        this.speedRow = ViewFactory.horizontal(activity);
        this.speedValueText = ViewFactory2.label(activity, 14.0F, R.color.tg_text_primary, true);
        this.speedValueText.setMinWidth(this.dpToPx(56.0F));
        this.speedRow.addView(this.speedValueText);
        SeekBar seekBar = new SeekBar(activity);
        // With progress = round((speed - 0.5) * 100), a range of 0–150 covers speeds 0.5 to 2.0;
        // the default 1.5 maps to 100.
        seekBar.setMax(150);
        seekBar.setProgress(Math.round((this.speed - 0.5F) * 100.0F));
        seekBar.setContentDescription(activity.getString(R.string.ap_voice_fx_speed));
        seekBar.setOnSeekBarChangeListener(new SeekBarHandler(this, (byte)8));
        this.speedRow.addView(seekBar, new LinearLayout.LayoutParams(0, this.dpToPx(48.0F), 1.0F));
        effectsContent.addView(this.speedRow);
        this.effectsSection.addView(effectsContent);
        LinearLayout playBar = ViewFactory2.card(activity);
        playBar.setPadding(this.dpToPx(16.0F), this.dpToPx(14.0F), this.dpToPx(16.0F), this.dpToPx(14.0F));
        this.playProgress = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 1000 lets progress be set in thousandths of the clip.
        this.playProgress.setMax(1000);
        playBar.addView(this.playProgress, new LinearLayout.LayoutParams(-1, this.dpToPx(16.0F)));
        LinearLayout actionsRow = ViewFactory.horizontal(activity);
        actionsRow.setPadding(0, this.dpToPx(10.0F), 0, 0);
        this.playButton = ViewFactory2.primaryButton(activity, "", new AmountClickListener(this, (byte)1));
        this.playButton.setMinHeight(this.dpToPx(48.0F));
        actionsRow.addView(this.playButton, ViewFactory.weighted(1.4F));

        TextView saveButton = ViewFactory.textButton(activity, activity.getString(R.string.ap_voice_save), new AmountClickListener(this, (byte)2));
        ViewFactory.styleSecondary(saveButton);
        ViewGroup.MarginLayoutParams saveParams = ViewFactory.weighted(1.0F);
        saveParams.setMarginStart(this.dpToPx(8.0F));
        actionsRow.addView(saveButton, saveParams);

        TextView shareButton = ViewFactory.textButton(activity, activity.getString(R.string.ap_voice_share), new AmountClickListener(this, (byte)3));
        ViewFactory.styleSecondary(shareButton);
        ViewGroup.MarginLayoutParams shareParams = ViewFactory.weighted(1.0F);
        shareParams.setMarginStart(this.dpToPx(8.0F));
        actionsRow.addView(shareButton, shareParams);

        playBar.addView(actionsRow);
        TextView deleteButton = ViewFactory.textButton(activity, activity.getString(R.string.ap_voice_delete), new AmountClickListener(this, (byte)4));
        ViewFactory.styleSecondary(deleteButton);
        // The same color int is used for the record button background while recording.
        deleteButton.setTextColor(-1754827);
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(-2, -2);
        deleteParams.topMargin = this.dpToPx(10.0F);
        deleteParams.gravity = Gravity.CENTER_HORIZONTAL;
        playBar.addView(deleteButton, deleteParams);
        this.effectsSection.addView(playBar);
        contentColumn.addView(this.effectsSection);
        parent.addView(ViewFactory2.note(activity, activity.getString(R.string.ap_voice_note)));
        // These run last because they touch effectGrid, speedRow and the buttons assigned above.
        this.populateEffectButtons();
        this.updateSpeedUi();
        this.updateRecordUi();
        // The waveform is fed only when a clip was loaded; otherwise it keeps no samples.
        if (this.sampleCount > 0) {
            this.waveformView.setSamples(this.samples, this.sampleCount);
        }
    }

    /**
     * Recording stops first, so its thread is joined before playback and the processor are torn
     * down; the activity's busy flag is then cleared.
     */
    @Override
    public final void onRelease() {
        if (this.recording) {
            this.stopRecording();
        }
        this.stopPlayback();
        this.effectProcessor.release();
        ((ToolActivity)this.getContext()).setBusy(false);
    }

    /**
     * Only request code 4101, and only the first Uri, is used; nothing is written until a render
     * has filled processedSamples.
     */
    @Override
    public final void bindItems(int code, List uris) {
        if (code == 4101 && !uris.isEmpty() && this.processedSamples != null) {
            try (OutputStream out = this.getContext().getContentResolver().openOutputStream((Uri) uris.get(0), "")) {
                // A null stream is turned into IOException so it reaches the same failure toast as
                // a write error.
                if (out == null) {
                    throw new IOException("no stream");
                }
                writeWav(out, this.processedSamples, this.sampleRate);
                ViewFactory.toast(this.getContext(), this.getContext().getString(R.string.ap_voice_saved));
            } catch (IOException | SecurityException e) {
                // SecurityException is caught as well, so losing permission on the Uri also shows
                // the failure toast.
                ViewFactory.toast(this.getContext(), this.getContext().getString(R.string.ap_voice_save_failed));
            }
        }
    }

    @Override
    public final void onReset() {
        this.effectProcessor.reset();
    }

    /**
     * The name comes from the current effect's label, lowercased with Locale.ROOT so the result
     * does not depend on the device locale.
     */
    public final String buildFileName() {
        String base = this.getContext().getString(EFFECT_NAMES[this.effectIndex]).toLowerCase(Locale.ROOT).replaceAll("", "_");
        // An empty label result falls back to "voice_clip.wav".
        return "voice_" + (base.isEmpty() ? "clip" : base) + ".wav";
    }

    /**
     * Rebuilds all eight chips from scratch into rows of four.
     */
    public final void populateEffectButtons() {
        Context context = this.getContext();
        ViewGroup grid = this.effectGrid;
        grid.removeAllViews();
        ViewGroup row = null;

        for (int i = 0; i < 8; ++i) {
            // New rows start at i = 0 and i = 4, so row is never null when the first chip is
            // added.
            if (i % 4 == 0) {
                row = ViewFactory.horizontal(context);
                grid.addView(row);
            }

            TextView btn = ViewFactory.chip(context, context.getString(EFFECT_NAMES[i]), this.effectIndex == i, new IndexedClickListener(this, i, (byte)0));
            btn.setSingleLine(true);
            // The selected chip keeps the look ViewFactory.chip gives it; the others get the
            // rounded cell background.
            if (this.effectIndex != i) {
                int cellColor = context.getColor(R.color.tg_sheet_cell);
                btn.setBackground(ViewFactory.rounded(this.dpToPx(20.0F), cellColor));
            }

            btn.setPadding(this.dpToPx(6.0F), this.dpToPx(8.0F), this.dpToPx(6.0F), this.dpToPx(8.0F));
            ViewGroup.MarginLayoutParams params = ViewFactory.weighted(1.0F);
            params.setMargins(this.dpToPx(3.0F), this.dpToPx(4.0F), this.dpToPx(3.0F), this.dpToPx(4.0F));
            row.addView(btn, params);
        }
    }

    /**
     * The speed row is visible only while effect 7 is selected.
     */
    public final void updateSpeedUi() {
        int visibility = this.effectIndex == 7 ? View.VISIBLE : View.GONE;
        this.speedRow.setVisibility(visibility);
        String speedText = String.format(Locale.getDefault(), "", this.speed);
        this.speedValueText.setText(speedText);
    }

    public final void updateRecordUi() {
        Context context = this.getContext();
        // The effects section shows only when a clip exists and no recording is in progress.
        boolean hasRecording = this.sampleCount > 0 && !this.recording;
        this.effectsSection.setVisibility(hasRecording ? View.VISIBLE : View.GONE);
        if (this.recording) {
            // While recording, elapsed wall-clock time is shown against the 30-second limit.
            long elapsed = System.currentTimeMillis() - this.recordStartTime;
            this.durationText.setText(formatTime(elapsed) + " / " + formatTime(30000L));
            this.recordButton.setText("" + context.getString(R.string.ap_voice_stop));
            this.recordButton.setBackground(ViewFactory.rounded(this.dpToPx(26.0F), -1754827));
            this.hintText.setText(R.string.ap_voice_speak);
        } else {
            // The multiply is done in long to avoid int overflow: 48000 samples at 16000 Hz gives
            // 48000 * 1000 / 16000 = 3000 ms.
            long duration = hasRecording ? (long) this.sampleCount * 1000L / this.sampleRate : 0L;
            this.durationText.setText(formatTime(duration));
            this.recordButton.setText("" + context.getString(hasRecording ? R.string.ap_voice_record_again : R.string.ap_voice_record));
            int accentColor = context.getColor(R.color.tg_accent);
            this.recordButton.setBackground(ViewFactory.rounded(this.dpToPx(26.0F), accentColor));
            this.hintText.setText(hasRecording ? R.string.ap_voice_pick_effect : R.string.ap_voice_empty);
        }

        // The play label follows playIndex, so it is correct after both starting and stopping
        // playback.
        boolean isPlaying = this.playIndex >= 0;
        this.playButton.setText(isPlaying ? "" + context.getString(R.string.ap_voice_stop) : "" + context.getString(R.string.ap_voice_play));
    }

    /**
     * Under the slots lock, each occupied slot of the processor's 24 gets scaledValues =
     * baseValues / (scale * 0.01); a scale of 50 doubles the base value.
     */
    public final void stopPlayback() {
        if (this.playIndex >= 0) {
            SoundPlayer player = this.effectProcessor;
            synchronized (player.slots) {
                for (int i = 0; i < 24; i++) {
                    if (player.slots[i] != null) {
                        player.scaledValues[i] = player.baseValues[i] / (player.scale * 0.01F);
                    }
                }
            }
            this.playIndex = -1;
        }

        // The ticker removal, progress reset and UI refresh run even when nothing was playing,
        // which is why onRelease can call this without checking.
        this.mainHandler.removeCallbacks(this.progressTicker);
        this.playProgress.setProgress(0);
        this.updateRecordUi();
    }

    /**
     * The flag is cleared and the field nulled before the join, so a second call finds no thread
     * to wait on.
     */
    public final void stopRecording() {
        this.recording = false;
        Thread recorderThread = this.recordThread;
        this.recordThread = null;
        if (recorderThread != null) {
            try {
                // The join waits at most 600 ms, so this can return while the thread is still
                // running.
                recorderThread.join(600L);
            } catch (InterruptedException ignored) {
                // Restores the interrupt status that join cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Does nothing, and never calls onReady, when there is no clip.
     */
    public final void renderEffect(Runnable onReady) {
        if (this.sampleCount == 0) {
            return;
        }

        // the effect and, for the speed effect, the speed identify an already rendered clip
        int cacheKey = this.effectIndex * 1000 + (this.effectIndex == 7 ? Math.round(this.speed * 100.0F) : 0);
        // For example, effect 7 at speed 1.5 gives 7000 + 150 = 7150, and effect 3 gives 3000. A
        // hit runs onReady at once on the calling thread.
        if (this.processedSamples != null && this.processedKey == cacheKey) {
            onReady.run();
        } else {
            // The fields are copied into locals so the "voice-fx" thread works on the settings as
            // they were at this call.
            short[] inputSamples = this.samples;
            int count = this.sampleCount;
            int rate = this.sampleRate;
            int effect = this.effectIndex;
            float fx = this.speed;
            // Play stays disabled while the render thread runs.
            this.playButton.setEnabled(false);
            (new Thread(new EffectRenderTask(this, inputSamples, count, rate, effect, fx, cacheKey, onReady), "voice-fx")).start();
        }
    }

    /**
     * Splits the time into whole minutes and seconds: 75500 ms gives 75 s, which is 1 minute and
     * 15 seconds; a partial second is truncated.
     */
    public static String formatTime(long millis) {
        long total = millis / 1000L;
        return String.format(Locale.getDefault(), "", total / 60L, total % 60L);
    }

    /**
     * Linear interpolation: the output has count / factor samples, so factor 1.5 turns 10 inputs
     * into 6. Output i = 1 reads position 1.5 and averages inputs 1 and 2.
     */
    public static float[] resample(short[] input, int count, double factor) {
        int outputCount = (int)((double)count / factor);
        float[] output = new float[outputCount];

        for (int i = 0; i < outputCount; ++i) {
            double position = (double)i * factor;
            int leftIndex = (int)position;
            double fraction = position - (double)leftIndex;
            // The right neighbour is clamped so the last positions do not read past count - 1.
            int rightIndex = Math.min(count - 1, leftIndex + 1);
            double interpolated = (double)input[leftIndex] * (1.0 - fraction) + (double)input[rightIndex] * fraction;
            // Dividing by 32768 maps 16-bit values into -1.0 up to just below 1.0.
            output[i] = (float)(interpolated / 32768.0);
        }

        return output;
    }

    /**
     * Writes a 16-bit mono PCM WAV header and then the samples. The stream is flushed but not
     * closed, so the caller closes it.
     */
    public static void writeWav(OutputStream stream, short[] samples, int rate) throws IOException {
        BufferedOutputStream output = new BufferedOutputStream(stream);
        int dataSize = samples.length * 2;
        output.write(new byte[]{});
        // The RIFF size is 36 plus the data size: the 44-byte header minus the 8 bytes before this
        // field.
        writeInt(output, 36 + dataSize);
        output.write(new byte[]{});
        // fmt chunk length 16, followed by format 1 (PCM) and channel count 1, each as a
        // little-endian 16-bit pair.
        writeInt(output, 16);
        output.write(1);
        output.write(0);
        output.write(1);
        output.write(0);
        writeInt(output, rate);
        // Byte rate is rate * 2 because each mono sample is 2 bytes; block align 2 and 16 bits per
        // sample follow.
        writeInt(output, rate * 2);
        output.write(2);
        output.write(0);
        output.write(16);
        output.write(0);
        output.write(new byte[]{});
        // The data size is two bytes per sample, so 480000 samples give 960000.
        writeInt(output, dataSize);
        byte[] buffer = new byte[4096];
        int index = 0;

        // Each sample is written low byte first and batched in 4096-byte blocks.
        for (short sample : samples) {
            buffer[index++] = (byte) sample;
            buffer[index++] = (byte)(sample >> 8);
            if (index == 4096) {
                output.write(buffer);
                index = 0;
            }
        }

        // Writes the last partial block; index is 0 when the samples filled the buffer exactly.
        output.write(buffer, 0, index);
        output.flush();
    }

    // little-endian 32-bit value
    public static void writeInt(BufferedOutputStream output, int value) throws IOException {
        // OutputStream.write(int) keeps only the low 8 bits, so each shift writes the next byte:
        // 44100 becomes 0x44, 0xAC, 0x00, 0x00.
        output.write(value);
        output.write(value >> 8);
        output.write(value >> 16);
        output.write(value >> 24);
    }

}
