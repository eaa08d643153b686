/*
 * Handles button clicks for several owners, choosing the action by the owner's type first and then
 * by kind. A VoiceChangerView owner always goes to voiceAction; otherwise kind 2 adds water, kind
 * 3 switches the tracing tool's photo, and any other kind selects a widget picker tab. Voice
 * actions that need the processed clip run as the callback passed to renderEffect and read
 * changer.processedSamples there. startRecording sets up a microphone AudioRecord and hands it,
 * with a 30-second buffer, to a UiUpdateTask on its own thread.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Buttons that carry a value for their owner. Water tracker {@code 2}: adds {@code value} ml.
 * Watermark tool {@code 3}: shows photo {@code value}. Widget picker {@code 4}: opens tab
 * {@code value}. Voice changer: {@code 0} records or stops, {@code 1} plays or stops the clip
 * with its effect, {@code 2} saves it as a WAV file, {@code 3} shares it, {@code 4} deletes it.
 */
public final class AmountClickListener implements View.OnClickListener {

    /** Request code of the document a voice clip is saved to. */
    public static final int SAVE_VOICE = 4101;

    public final Object owner;
    public final int value;
    public final byte kind;

    public AmountClickListener(Object owner, int value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Voice changer buttons carry no amount, so value is 0.
     */
    public AmountClickListener(VoiceChangerView owner, byte kind) {
        this(owner, 0, kind);
    }

    @Override
    public final void onClick(View view) {
        // The owner's type is checked before kind because voice kinds 2, 3 and 4 reuse the numbers
        // of the other owners' kinds.
        if (owner instanceof VoiceChangerView) {
            voiceAction((VoiceChangerView) owner);
            return;
        }
        switch (kind) {
            case 2:
                ((MultiModeToolView) owner).addWater(value);
                return;
            case 3: {
                TracingToolView tool = (TracingToolView) owner;
                // Tapping the photo already shown does nothing, so the preference write and
                // preview reload are skipped.
                if (tool.currentIndex == value) {
                    return;
                }
                tool.currentIndex = value;
                tool.prefs.edit().putInt("shown", value).apply();
                tool.loadPreview();
                return;
            }
            default:
                ((WidgetPickerDialog) owner).selectTab(value);
        }
    }

    public final void voiceAction(VoiceChangerView changer) {
        ToolActivity activity = (ToolActivity) changer.getContext();
        switch (kind) {
            case 0:
                // While recording, a tap stops it and clears the busy state; otherwise recording
                // starts only through requestPermission's callback for RECORD_AUDIO.
                if (changer.recording) {
                    changer.stopRecording();
                    activity.setBusy(false);
                    changer.updateRecordUi();
                } else {
                    activity.requestPermission(() -> startRecording(changer), Manifest.permission.RECORD_AUDIO);
                }
                return;
            case 1:
                // A playIndex of 0 or more marks a clip as playing, so this tap stops it instead
                // of starting a second one.
                if (changer.playIndex >= 0) {
                    changer.stopPlayback();
                    return;
                }
                changer.renderEffect(() -> {
                    short[] clip = changer.processedSamples;
                    // Nothing plays when rendering left no samples.
                    if (clip == null || clip.length == 0) {
                        return;
                    }
                    changer.playIndex = changer.effectProcessor.playVoice(clip, 1.0f, 0);
                    // playPosition holds the clip length in milliseconds: 88200 samples at 44100
                    // Hz give 2000 ms. The 1000L makes the product a long, so long clips cannot
                    // overflow int.
                    changer.playPosition = clip.length * 1000L / changer.sampleRate;
                    changer.playStartTime = System.currentTimeMillis();
                    // Removing the ticker before posting it keeps a single progress loop running.
                    changer.mainHandler.removeCallbacks(changer.progressTicker);
                    changer.mainHandler.post(changer.progressTicker);
                    changer.updateRecordUi();
                });
                return;
            case 2:
                changer.renderEffect(() -> activity.createDocument(changer.buildFileName(), SAVE_VOICE, "audio/wav"));
                return;
            case 3:
                changer.renderEffect(() -> {
                    File out = activity.getAppCacheFile(changer.buildFileName());
                    // try-with-resources closes the file before it is shared; if writing fails, a
                    // toast is shown and nothing is shared.
                    try (FileOutputStream stream = new FileOutputStream(out)) {
                        VoiceChangerView.writeWav(stream, changer.processedSamples, changer.sampleRate);
                    } catch (IOException e) {
                        ViewFactory.toast(activity, activity.getString(R.string.ap_voice_save_failed));
                        return;
                    }
                    FileUtils.shareFiles(activity, Collections.singletonList(out), "audio/wav");
                });
                return;
            // Kind 4 and any other unmatched kind delete the clip and reset all clip state;
            // processedKey -1 marks that no effect has been rendered.
            default:
                changer.stopPlayback();
                changer.clipFile.delete();
                changer.prefs.edit().remove("rate").apply();
                changer.samples = null;
                changer.sampleCount = 0;
                changer.processedSamples = null;
                changer.processedKey = -1;
                changer.waveformView.setSamples(new short[0], 0);
                changer.updateRecordUi();
        }
    }

    /** Records from the microphone, at most 30 seconds, on its own thread. */
    public static void startRecording(VoiceChangerView changer) {
        Context context = changer.getContext();
        int rate = 44100;
        // The requested buffer is at least rate / 5 = 8820 bytes, which is 4410 16-bit mono
        // samples, about 0.1 s.
        int minBuffer = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        // A constructor exception and a record left uninitialized both end with a toast and no
        // recording; only the constructed record needs releasing.
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, rate / 5));
        } catch (RuntimeException e) {
            ViewFactory.toast(context, context.getString(R.string.ap_voice_save_failed));
            return;
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            ViewFactory.toast(context, context.getString(R.string.ap_voice_save_failed));
            return;
        }
        // Playback and the previous rendered effect are cleared first so the new clip is not
        // played or saved with stale output.
        changer.stopPlayback();
        changer.processedSamples = null;
        changer.processedKey = -1;
        changer.recording = true;
        changer.recordStartTime = System.currentTimeMillis();
        // The buffer holds 44100 × 30 = 1,323,000 samples, which caps a recording at 30 seconds.
        short[] buffer = new short[rate * 30];
        Thread thread = new Thread(new UiUpdateTask(changer, record, buffer, rate, (byte) 18), "voice-record");
        changer.recordThread = thread;
        thread.start();
        ((ToolActivity) context).setBusy(true);
        changer.updateRecordUi();
    }
}
