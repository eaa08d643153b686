package unnamed;

/**
 * A small software mixer for the tools' sounds: up to 24 voices of 16-bit mono samples, plus an
 * optional endless source (such as the sleep sounds), mixed on a thread of its own into an
 * AudioTrack (TaskRunner3 kind 21). play starts a voice and returns its id; stopNote fades that
 * voice out. The static builders make short tones for feedback sounds.
 */
public final class SoundPlayer {
    public static final int VOICES = 24;

    public int sampleRate = 44100;
    /** The sample rate again, under the name the voice changer's fade uses. */
    public int scale = 44100;
    public volatile boolean running;
    public volatile SampleSource source;
    public PlayerCallback listener;

    /** The samples each voice plays, null for a free voice; lock it to change the voices. */
    public final short[][] voices = new short[VOICES][];
    public final int[] positions = new int[VOICES];
    public final float[] gains = new float[VOICES];
    /** The gain taken off per sample while a voice fades out, 0 when not fading. */
    public final float[] fadeSteps = new float[VOICES];
    /** Frames to wait before a voice starts. */
    public final int[] delays = new int[VOICES];
    /** The id play returned for each voice. */
    public final int[] streamIds = new int[VOICES];
    // The same arrays under the names other callers use.
    public final short[][] slots = voices;
    public final short[][] streams = voices;
    public final float[] baseValues = gains;
    public final float[] scaledValues = fadeSteps;
    public final Object sounds = voices;
    public final SoundPlayer engine = this;
    public int nextId = 1;
    public Thread thread;

    // ---- lifecycle ---------------------------------------------------------------------------

    /** Starts the mixing thread, unless it runs already. */
    public final synchronized void start() {
        if (running && thread != null && thread.isAlive()) {
            return;
        }
        running = true;
        thread = new Thread(new TaskRunner3(this, (byte) 21), "sound-mixer");
        thread.start();
    }

    /** Stops the mixing thread; voices still playing are dropped. */
    public final synchronized void stop() {
        running = false;
        thread = null;
        synchronized (voices) {
            for (int i = 0; i < VOICES; i++) {
                voices[i] = null;
            }
        }
    }

    public final void open() {
        start();
    }

    public final void init() {
        start();
    }

    public final void prepare() {
        start();
    }

    public final void reset() {
        start();
    }

    public final void resume() {
        start();
    }

    public final void close() {
        stop();
    }

    public final void release() {
        stop();
    }

    public final void pause() {
        stop();
    }

    // ---- voices ------------------------------------------------------------------------------

    /**
     * Plays the samples at the gain after delay frames and returns the voice's id. With every voice
     * busy, the one nearest its end gives way.
     */
    public final int play(short[] samples, float gain, int delay) {
        if (samples == null || samples.length == 0) {
            return -1;
        }
        synchronized (voices) {
            int slot = -1;
            int leastLeft = Integer.MAX_VALUE;
            for (int i = 0; i < VOICES; i++) {
                if (voices[i] == null) {
                    slot = i;
                    break;
                }
                int left = voices[i].length - positions[i];
                if (left < leastLeft) {
                    leastLeft = left;
                    slot = i;
                }
            }
            int id = nextId++;
            voices[slot] = samples;
            positions[slot] = 0;
            gains[slot] = gain;
            fadeSteps[slot] = 0f;
            delays[slot] = Math.max(0, delay);
            streamIds[slot] = id;
            return id;
        }
    }

    public final int playNote(short[] samples, float gain, int delay) {
        return play(samples, gain, delay);
    }

    public final int playVoice(short[] samples, float gain, int delay) {
        return play(samples, gain, delay);
    }

    /** Fades the voice with this id out over fadeMillis; an ended voice is left alone. */
    public final void stopNote(float fadeMillis, int id) {
        synchronized (voices) {
            for (int i = 0; i < VOICES; i++) {
                if (voices[i] != null && streamIds[i] == id) {
                    float frames = Math.max(1f, fadeMillis * sampleRate / 1000f);
                    fadeSteps[i] = Math.max(gains[i], 1e-4f) / frames;
                }
            }
        }
    }

    public final void stopVoice(float fadeMillis, int id) {
        stopNote(fadeMillis, id);
    }

    // ---- tone builders -----------------------------------------------------------------------

    /**
     * The frequencies one after another, each starting step seconds after the last and ringing
     * out with a quick decay, at the given volume (0 to 1).
     */
    public static short[] synthesizeTones(int rate, double[] frequencies, double step, double volume) {
        double ring = Math.max(step * 3, 0.25);
        int length = (int) ((step * (frequencies.length - 1) + ring) * rate);
        float[] mix = new float[Math.max(1, length)];
        for (int n = 0; n < frequencies.length; n++) {
            int start = (int) (n * step * rate);
            for (int i = 0; start + i < mix.length; i++) {
                double t = (double) i / rate;
                // A 5 ms attack avoids a click; the decay lets the note ring out.
                double envelope = Math.min(1.0, t / 0.005) * Math.exp(-t / (ring / 4));
                mix[start + i] += (float) (Math.sin(2 * Math.PI * frequencies[n] * t) * envelope);
            }
        }
        return toShorts(mix, volume);
    }

    public static short[] buildTone(int rate, double[] frequencies, double step, double volume) {
        return synthesizeTones(rate, frequencies, step, volume);
    }

    public static short[] chime(int rate, double[] frequencies, double step, double volume) {
        return synthesizeTones(rate, frequencies, step, volume);
    }

    public static short[] notes(int rate, double[] frequencies, double step, double volume) {
        return synthesizeTones(rate, frequencies, step, volume);
    }

    /**
     * A tone gliding from one frequency to another over duration seconds, fading out over its
     * last fade seconds, at the given volume (0 to 1).
     */
    public static short[] synthesizeSweep(int rate, double from, double to, double duration, double fade,
            double volume) {
        int length = Math.max(1, (int) (duration * rate));
        float[] mix = new float[length];
        double phase = 0;
        int fadeStart = length - (int) (Math.min(fade, duration) * rate);
        for (int i = 0; i < length; i++) {
            double progress = (double) i / length;
            double frequency = from + (to - from) * progress;
            phase += 2 * Math.PI * frequency / rate;
            double envelope = Math.min(1.0, i / (0.005 * rate));
            if (i >= fadeStart && length > fadeStart) {
                envelope *= 1.0 - (double) (i - fadeStart) / (length - fadeStart);
            }
            // A little of the second harmonic gives the buzz of a "wrong" sound.
            mix[i] = (float) ((Math.sin(phase) + 0.3 * Math.sin(2 * phase)) * envelope);
        }
        return toShorts(mix, volume);
    }

    public static short[] buildSweep(int rate, int from, int to, double duration, double fade, double volume) {
        return synthesizeSweep(rate, from, to, duration, fade, volume);
    }

    public static short[] sweep(int rate, double from, double to, double duration, double fade, double volume) {
        return synthesizeSweep(rate, from, to, duration, fade, volume);
    }

    public static short[] sweep(int rate, int from, int to, double duration, double fade, double volume) {
        return synthesizeSweep(rate, from, to, duration, fade, volume);
    }

    /** Scales the mix so its peak sits at volume of full scale. */
    public static short[] toShorts(float[] mix, double volume) {
        float peak = 0f;
        for (float value : mix) {
            peak = Math.max(peak, Math.abs(value));
        }
        float gain = peak > 0 ? (float) (volume / peak) : 0f;
        short[] out = new short[mix.length];
        for (int i = 0; i < mix.length; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mix[i] * gain * Short.MAX_VALUE));
        }
        return out;
    }
}
