package unnamed;

import android.media.AudioTrack;

/**
 * The metronome's sound engine: tempo, beats per bar, subdivision and accents, the audio track
 * that plays while running, and a ring of the last 64 ticks (frame, level: the beat within the
 * bar, channel: the subdivision within the beat) for the display to follow.
 */
public final class ToneGenerator2 {
    public volatile int bpm = 100;
    public volatile int beats = 4;
    public volatile int subdivision = 1;
    public volatile boolean accent = true;
    public volatile boolean accentBar;
    public volatile boolean accentEnabled = true;
    public volatile boolean running;
    public volatile boolean playing;
    public volatile int sampleRate;
    public AudioTrack track;
    public AudioTrack activeTrack;
    public Thread thread;
    public final long[] timestamps = new long[64];
    public final int[] levels = new int[64];
    public final int[] channels = new int[64];
    public long writeIndex;

    /** A 30 ms click of the given frequency and amplitude (0 to 1) that fades out. */
    public static short[] generateTone(double frequency, double amplitude, int sampleRate) {
        int length = Math.max(1, sampleRate * 30 / 1000);
        short[] samples = new short[length];
        for (int i = 0; i < length; i++) {
            double fade = 1.0 - (double) i / length;
            double value = Math.sin(2.0 * Math.PI * frequency * i / sampleRate) * amplitude * fade * fade;
            samples[i] = (short) Math.round(value * Short.MAX_VALUE);
        }
        return samples;
    }

    /** Records a tick: its beat within the bar, its subdivision within the beat and its frame. */
    public void onBeat(int bar, int beat, long frame) {
        synchronized (timestamps) {
            int slot = (int) (writeIndex % 64L);
            timestamps[slot] = frame;
            levels[slot] = bar;
            channels[slot] = beat;
            writeIndex++;
        }
    }
}
