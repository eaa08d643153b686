package unnamed;

import android.os.SystemClock;

/**
 * A game view's screen shake. A game sets a strength in pixels (amplitude; the other three names
 * are read the same way) and a duration in seconds (or cameraImpulse); the view shakes for that
 * long, fading out, and clears both when done.
 */
public final class AnimationState {

    public float amplitude, magnitude, intensity, cameraKick;
    public float duration, cameraImpulse;

    public float strength;
    public float length;
    public long startMillis;
    public float offsetX, offsetY;

    /** Picks up a newly set shake and works out this frame's offset. */
    public final void advance() {
        float set = Math.max(Math.max(amplitude, magnitude), Math.max(intensity, cameraKick));
        float time = Math.max(duration, cameraImpulse);
        long now = SystemClock.uptimeMillis();
        if (set > 0f && time > 0f) {
            strength = set;
            length = time;
            startMillis = now;
            amplitude = magnitude = intensity = cameraKick = 0f;
            duration = cameraImpulse = 0f;
        }
        float t = length <= 0f ? 1f : (now - startMillis) / 1000f / length;
        if (t >= 1f) {
            strength = 0f;
            offsetX = offsetY = 0f;
            return;
        }
        float s = strength * (1f - t);
        // Two fast sines give a jitter that does not repeat within a shake.
        offsetX = s * (float) Math.sin(now * 0.09);
        offsetY = s * 0.6f * (float) Math.sin(now * 0.13 + 1.7);
    }

    public final float offsetX() {
        advance();
        return offsetX;
    }

    public final float offsetY() {
        return offsetY;
    }

    public final boolean isShaking() {
        return strength > 0f;
    }
}
