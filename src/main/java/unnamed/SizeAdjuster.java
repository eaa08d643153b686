/*
 * Beeps are built as a fading sine wave and played through a static AudioTrack on one background
 * thread, so requests queue and play one after another. play is the single gate for all of them:
 * it drops a request when soundEnabled or kind is false or when the executor has been shut down;
 * playTone, adjust and resize forward straight to it.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plays short beeps for the timer tools on its own thread (play, playTone, adjust and resize all
 * take a frequency in Hz and a length in ms), unless sound is off. It also holds an image view
 * that a load fills unless it was cancelled.
 */
public final class SizeAdjuster {
    public final byte type;
    public boolean kind = true;
    public boolean soundEnabled = true;
    public boolean enabled;
    public boolean cancelled;
    public Object view;
    public final Object items = new HashSet();
    /**
     * One thread runs every beep, and each beep holds it for its own duration, so queued beeps are
     * spaced apart.
     */
    public final Object executor = Executors.newSingleThreadExecutor();
    public final Object primary = executor;

    public SizeAdjuster(byte type) {
        this.type = type;
    }

    public void play(int frequency, int durationMs) {
        if (!soundEnabled || !kind) {
            return;
        }
        ExecutorService service = (ExecutorService) executor;
        // execute on a shut-down executor would throw RejectedExecutionException, so the request
        // is dropped instead.
        if (service.isShutdown()) {
            return;
        }
        service.execute(() -> beep(frequency, durationMs));
    }

    public void playTone(int frequency, int durationMs) {
        play(frequency, durationMs);
    }

    public void adjust(int frequency, int durationMs) {
        play(frequency, durationMs);
    }

    public void resize(int frequency, int durationMs) {
        play(frequency, durationMs);
    }

    private static void beep(int frequency, int durationMs) {
        int sampleRate = 22050;
        short[] samples = ToneGenerator2.generateTone(frequency, 0.6, sampleRate);
        // The buffer holds at least durationMs of samples at 22050 Hz, so 200 ms gives 4410, and
        // never fewer than the generated tone.
        int length = Math.max(samples.length, sampleRate * durationMs / 1000);
        short[] buffer = new short[length];
        for (int i = 0; i < length; i++) {
            // The amplitude falls linearly from 1 towards 0 across the buffer, so the beep dies
            // away instead of stopping abruptly.
            double fade = 1.0 - (double) i / length;
            buffer[i] = (short) (Math.sin(2.0 * Math.PI * frequency * i / sampleRate) * 0.6 * fade * Short.MAX_VALUE);
        }
        AudioTrack track = null;
        try {
            track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, length * 2, AudioTrack.MODE_STATIC);
            track.write(buffer, 0, length);
            track.play();
            // Sleeping keeps the track alive while it plays; releasing it straight away in finally
            // would cut the sound off.
            Thread.sleep(durationMs);
        } catch (IllegalArgumentException | IllegalStateException | UnsupportedOperationException e) {
            android.util.Log.w("SizeAdjuster", "beep failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (track != null) {
                track.release();
            }
        }
    }
}
