package com.calroro.computerlauncher2.depth;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One spark of a particle effect: it starts at x, y and flies off in the direction and at the
 * speed that scatter gives it, shrinking and fading out over its duration (seconds).
 */
public final class Particle {
    public float x;
    public float y;
    public int color;
    public float duration;
    public float velocityX;
    public float velocityY;

    /** A random direction and a speed of up to speed dp per tenth of a second. */
    public void scatter(EffectContext context, float speed) {
        double angle = context.randomBetween(0F, (float) (Math.PI * 2));
        float distance = context.randomBetween(0.3F, 1F) * speed * 10F * context.density;
        velocityX = (float) Math.cos(angle) * distance;
        velocityY = (float) Math.sin(angle) * distance;
    }

    /** Draws the spark at age seconds into its life. */
    public void draw(Canvas canvas, EffectContext context, float age) {
        float left = 1F - age / duration;
        if (left <= 0F) return;
        Paint paint = context.paint();
        paint.setColor(color);
        paint.setAlpha(Math.round(Math.min(1F, Math.max(0F, left)) * ((color >>> 24) & 0xFF)));
        canvas.drawCircle(x + velocityX * age, y + velocityY * age, 1.5F * context.density * (0.5F + left / 2F), paint);
    }
}
