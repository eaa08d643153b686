package unnamed;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Reads the microphone, 16-bit mono at 44100 Hz, on its own thread and hands each block of up to
 * {@code blockSize} samples to the listener. Clearing {@code listener} or interrupting
 * {@code thread} stops it. When the microphone can't be had, a listener that is also a
 * VisibilityListener is told: true when another app holds it, false when it failed.
 */
public final class ThemeLoader {

    public static final int RATE = 44100;

    public final int blockSize;
    public final AtomicReference<PcmListener> listener = new AtomicReference<>();
    public Thread thread;

    public ThemeLoader(int blockSize) {
        this.blockSize = blockSize;
    }

    public final void start(Context context, PcmListener pcmListener) {
        listener.set(pcmListener);
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(this::record, "mic-reader");
        thread.start();
    }

    public final void record() {
        int minBuffer = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, blockSize * 2));
        } catch (RuntimeException e) {
            reportUnavailable(false);
            return;
        }
        try {
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                reportUnavailable(false);
                return;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                reportUnavailable(true);
                return;
            }
            short[] block = new short[blockSize];
            while (!Thread.currentThread().isInterrupted()) {
                PcmListener current = listener.get();
                if (current == null) {
                    break;
                }
                int read = record.read(block, 0, block.length);
                if (read < 0) {
                    reportUnavailable(false);
                    break;
                }
                if (read > 0) {
                    current.onPcmData(block, read);
                }
            }
            record.stop();
        } catch (RuntimeException e) {
            reportUnavailable(false);
        } finally {
            record.release();
        }
    }

    public final void reportUnavailable(boolean busy) {
        PcmListener current = listener.get();
        if (current instanceof VisibilityListener) {
            ((VisibilityListener) current).postVisibility(busy);
        }
    }
}
