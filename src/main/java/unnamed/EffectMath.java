package unnamed;

/** Timing of the depth wallpaper's effects. */
public final class EffectMath {
    /** Seconds an effect takes to fade in, and to fade out. */
    private static final float FADE_SECONDS = 1.5f;

    private EffectMath() {
    }

    /**
     * How visible an effect is at a time within its period (0 to 1): it fades in over the first
     * 1.5 s and out over the last 1.5 s, and is hidden outside the period.
     */
    public static float fade(float time, float period) {
        float fadeIn = Math.min(1f, time / FADE_SECONDS);
        float fadeOut = Math.min(1f, (period - time) / FADE_SECONDS);
        return Math.max(0f, Math.min(fadeIn, fadeOut));
    }
}
