package unnamed;

import java.util.Random;

/**
 * The sleep sounds' mix: eight endless sounds made from noise (rain, waves, wind, stream, fan,
 * white, pink and brown noise), each at its own volume from 0 to 1. When a timer end time is set,
 * the mix fades out over the last 30 seconds before it.
 */
public final class MixState implements SampleSource {

    /** Frames per second that the modulation of the sounds assumes. */
    public static final int RATE = 44100;
    public static final long FADE_MILLIS = 30000L;

    public final Object sounds;
    public final float[] volumes = new float[8];
    public volatile long endTime;

    public final Random random = new Random();
    /** Filter memories: pink noise (b0..b6), brown noise, and the smoothed noise of each sound. */
    public final float[] pink = new float[7];
    public float brown;
    public final float[] smooth = new float[8];

    public MixState(Object sounds) {
        this.sounds = sounds;
    }

    @Override
    public final void render(long frame, float[] mix) {
        float master = 1.0f;
        long end = endTime;
        if (end > 0) {
            long left = end - System.currentTimeMillis();
            master = left <= 0 ? 0.0f : Math.min(1.0f, left / (float) FADE_MILLIS);
        }
        if (master <= 0.0f) {
            return;
        }
        for (int i = 0; i < mix.length; i++) {
            double t = (frame + i) / (double) RATE;
            float white = random.nextFloat() * 2.0f - 1.0f;
            float pinkValue = pink(white);
            brown = (brown + white * 0.02f) * 0.998f;
            float sample = 0.0f;
            for (int s = 0; s < 8; s++) {
                float volume = volumes[s];
                if (volume > 0.0f) {
                    sample += volume * voice(s, t, white, pinkValue);
                }
            }
            mix[i] += sample * master * 0.5f;
        }
    }

    /** One sample of sound s at time t, given this frame's white and pink noise. */
    public final float voice(int s, double t, float white, float pinkValue) {
        switch (s) {
            case 0:
                // Rain: soft hiss with scattered drops.
                return pinkValue * 0.35f + (random.nextFloat() < 0.0008f ? white * 0.6f : 0.0f);
            case 1: {
                // Waves: deep noise that swells and falls about every eight seconds.
                float swell = (float) (0.55 + 0.45 * Math.sin(t * 2 * Math.PI / 8.0));
                return lowPass(s, white, 0.02f) * 6.0f * swell * swell;
            }
            case 2: {
                // Wind: noise whose brightness drifts slowly.
                float gust = (float) (0.5 + 0.5 * Math.sin(t * 2 * Math.PI / 11.0) * Math.sin(t * 2 * Math.PI / 3.7));
                return lowPass(s, white, 0.01f + 0.04f * gust) * 5.0f * (0.4f + 0.6f * gust);
            }
            case 3:
                // Stream: bright noise that ripples quickly.
                return (white - lowPass(s, white, 0.1f)) * 0.3f * (float) (0.8 + 0.2 * Math.sin(t * 2 * Math.PI * 3.0));
            case 4:
                // Fan: steady low noise with a faint hum.
                return lowPass(s, white, 0.05f) * 2.5f + (float) Math.sin(t * 2 * Math.PI * 120.0) * 0.05f;
            case 5:
                return white * 0.25f;
            case 6:
                return pinkValue * 0.4f;
            default:
                return brown * 3.0f;
        }
    }

    /** Pink noise from white noise by Paul Kellet's filter. */
    public final float pink(float white) {
        float[] b = pink;
        b[0] = 0.99886f * b[0] + white * 0.0555179f;
        b[1] = 0.99332f * b[1] + white * 0.0750759f;
        b[2] = 0.96900f * b[2] + white * 0.1538520f;
        b[3] = 0.86650f * b[3] + white * 0.3104856f;
        b[4] = 0.55000f * b[4] + white * 0.5329522f;
        b[5] = -0.7616f * b[5] - white * 0.0168980f;
        float out = b[0] + b[1] + b[2] + b[3] + b[4] + b[5] + b[6] + white * 0.5362f;
        b[6] = white * 0.115926f;
        return out * 0.11f;
    }

    /** A one-pole low-pass of the white noise, kept per sound. */
    public final float lowPass(int s, float white, float amount) {
        smooth[s] += (white - smooth[s]) * amount;
        return smooth[s];
    }
}
