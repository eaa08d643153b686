package unnamed;

import android.graphics.Color;

/** Easing curves and colour fades for the games' animations. Progress values are clamped to 0..1. */
public final class Easing {

    private Easing() {
    }

    public static float clamp(float t) {
        return t < 0f ? 0f : t > 1f ? 1f : t;
    }

    /** Ease-out cubic: fast start, gentle stop. */
    public static float ease(float t) {
        float u = 1f - clamp(t);
        return 1f - u * u * u;
    }

    /** Ease-out with a small overshoot past 1 before settling. */
    public static float easeOutBack(float t) {
        float u = clamp(t) - 1f;
        float c = 1.70158f;
        return 1f + (c + 1f) * u * u * u + c * u * u;
    }

    /** The polynomial {@code squared * (b - a * t)}; with a = 2, b = 3 and squared = t * t it is smoothstep. */
    public static float smooth(float t, float a, float b, float squared) {
        return squared * (b - a * t);
    }

    /** {@code base} lifted by a bounce {@code wave} (-1..1) of {@code size * factor}. */
    public static float wobble(float wave, float size, float factor, float base) {
        return base - Math.abs(wave) * size * factor;
    }

    /** The colour with its alpha scaled by {@code alpha}. */
    public static int withAlpha(float alpha, int color) {
        int a = Math.round(Color.alpha(color) * clamp(alpha));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    public static int applyAlpha(float alpha, int color) {
        return withAlpha(alpha, color);
    }

    /** The colour {@code t} of the way from {@code from} to {@code to}. */
    public static int lerpColor(int from, float t, int to) {
        float f = clamp(t);
        return Color.argb(
                Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
