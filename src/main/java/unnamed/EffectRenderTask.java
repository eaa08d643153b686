package unnamed;

/**
 * Renders the voice changer's clip through one effect off the main thread, then hands the
 * result, with the key of the settings it was made for, to the view. Effects by index: normal,
 * chipmunk, deep, robot, echo, reverse, alien, speed.
 */
public final class EffectRenderTask implements Runnable {

    public final VoiceChangerView changer;
    public final short[] samples;
    public final int count;
    public final int rate;
    public final int effect;
    public final float speed;
    public final int key;
    public final Runnable onReady;

    public EffectRenderTask(VoiceChangerView changer, short[] samples, int count, int rate, int effect,
                            float speed, int key, Runnable onReady) {
        this.changer = changer;
        this.samples = samples;
        this.count = count;
        this.rate = rate;
        this.effect = effect;
        this.speed = speed;
        this.key = key;
        this.onReady = onReady;
    }

    @Override
    public final void run() {
        float[] out;
        switch (effect) {
            case 1:
                // Played back faster, so higher.
                out = VoiceChangerView.resample(samples, count, 1.5);
                break;
            case 2:
                out = VoiceChangerView.resample(samples, count, 0.75);
                break;
            case 3:
                out = ringModulate(VoiceChangerView.resample(samples, count, 1.0), 50.0);
                break;
            case 4: {
                // Three echoes, a quarter second apart, each half as loud as the last.
                float[] dry = VoiceChangerView.resample(samples, count, 1.0);
                int delay = rate / 4;
                out = new float[dry.length + delay * 3];
                System.arraycopy(dry, 0, out, 0, dry.length);
                float gain = 0.5f;
                for (int echo = 1; echo <= 3; echo++, gain *= 0.5f) {
                    for (int i = 0; i < dry.length; i++) {
                        out[i + delay * echo] += dry[i] * gain;
                    }
                }
                break;
            }
            case 5: {
                float[] dry = VoiceChangerView.resample(samples, count, 1.0);
                out = new float[dry.length];
                for (int i = 0; i < dry.length; i++) {
                    out[i] = dry[dry.length - 1 - i];
                }
                break;
            }
            case 6:
                out = ringModulate(VoiceChangerView.resample(samples, count, 1.25), 420.0);
                break;
            case 7:
                out = VoiceChangerView.resample(samples, count, speed);
                break;
            default:
                out = VoiceChangerView.resample(samples, count, 1.0);
        }
        // Scaled back to 16 bits; anything louder than full scale is clipped.
        short[] processed = new short[out.length];
        for (int i = 0; i < out.length; i++) {
            processed[i] = (short) Math.max(-32768, Math.min(32767, Math.round(out[i] * 32767.0f)));
        }
        changer.mainHandler.post(new UiUpdateTask(changer, processed, onReady, key, (byte) 19));
    }

    /** Multiplies the sound by a sine wave of the given frequency. */
    public final float[] ringModulate(float[] in, double hertz) {
        double step = 2 * Math.PI * hertz / rate;
        for (int i = 0; i < in.length; i++) {
            in[i] *= (float) Math.sin(i * step);
        }
        return in;
    }
}
