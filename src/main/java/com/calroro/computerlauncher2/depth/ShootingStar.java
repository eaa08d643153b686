/*
 * Animates one shooting star in an event scene. reset must run first: it picks a random lifetime,
 * heading around the scene's star_direction, speed, tail length and mid-life crossing point. draw
 * then places the head along a straight line at the given age and fades in and out over 1.5 at
 * each end. It paints a tail that widens behind the head with a fading linear gradient, and a
 * radial glow on the head.
 */
package com.calroro.computerlauncher2.depth;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import unnamed.ColorUtil;
import unnamed.EffectBase;
import unnamed.MathUtil;
import unnamed.NumberUtil;

/** A shooting star: a bright head with a tapering luminous tail. */
public final class ShootingStar extends EffectBase {
    public float startX, startY;
    public float dirX, dirY;
    public float speed, tailLength;

    @Override
    public void reset(EventScene scene) {
        life = scene.randomRange(9f, 15f);

        // With the default star_direction of 150, the heading is 135 to 165 degrees. At 150, dirX
        // ≈ -0.87 and dirY = 0.5, so in screen coordinates the star moves left and down.
        float base = scene.settings.star_direction + scene.randomRange(-15f, 15f);
        double s = Math.toRadians(base);
        dirX = (float) Math.cos(s);
        dirY = (float) Math.sin(s);

        speed = scene.randomRange(50f, 120f) * scene.density;
        tailLength = scene.randomRange(300f, 600f) * scene.density * scale;

        // The crossing point falls in the middle half horizontally and between 20% and 60% down.
        float maxX = scene.width * scene.randomRange(0.25f, 0.75f);
        float maxY = scene.height * scene.randomRange(0.2f, 0.6f);
        // Start half a lifetime's travel back so the star crosses this point mid-life.
        startX = NumberUtil.subtractProductDiv(dirX * speed, life, 2f, maxX);
        // Example: dirY 0.5, speed 100 and life 12 give startY = maxY − 300.
        startY = maxY - dirY * speed * life / 2f;
    }

    @Override
    public void draw(Canvas canvas, EventScene scene, float age) {
        // Example: at age 0.75, fadeIn is 0.5. fadeOut drops below 1 once fewer than 1.5 remain,
        // and draw returns early once opacity reaches 0.003 or less.
        float fadeIn = Math.min(1f, age / 1.5f);
        float fadeOut = Math.max(0f, Math.min(1f, (life - age) / 1.5f));
        float opacity = fadeOut * fadeIn * alpha;
        if (opacity <= 0.003f) return;

        float hx = MathUtil.mulAdd(dirX, speed, age, startX);
        float hy = MathUtil.mulAdd(dirY, speed, age, startY);
        // The tail end lies tailLength behind the head, against the direction of travel.
        float tx = hx - dirX * tailLength;
        float ty = hy - dirY * tailLength;

        float px = -dirY;   // perpendicular to travel
        float py = dirX;

        // The quad is 6 units wide each side at the head and 26 at the tail end, both scaled by
        // density and scale. So the tail fans out as its gradient fades from 0.8 opacity to clear.
        float headHalf = 6f * scene.density * scale;
        float tailHalf = 26f * scene.density * scale;

        Path tail = new Path();
        tail.moveTo(hx + px * headHalf, hy + py * headHalf);
        tail.lineTo(tx + px * tailHalf, ty + py * tailHalf);
        tail.lineTo(tx - px * tailHalf, ty - py * tailHalf);
        tail.lineTo(hx - px * headHalf, hy - py * headHalf);
        tail.close();

        Paint fill = scene.paint();
        fill.setShader(new LinearGradient(
                hx, hy, tx, ty,
                ColorUtil.withAlpha(0.8f * opacity, color),
                ColorUtil.withAlpha(0f, color),
                Shader.TileMode.CLAMP));
        canvas.drawPath(tail, fill);

        // The glow radius is kept at least 1 so the gradient never has zero size. The stops run
        // white at the centre, the star colour at 35%, and clear at the rim.
        float glow = Math.max(1f, 16f * scene.density * scale);
        Paint head = scene.paint();
        head.setShader(new RadialGradient(hx, hy, glow,
                new int[]{ColorUtil.withAlpha(opacity, 0xFFFFFF), ColorUtil.withAlpha(0.7f * opacity, color), ColorUtil.withAlpha(0f, color)},
                new float[]{0f, 0.35f, 1f}, Shader.TileMode.CLAMP));
        canvas.drawCircle(hx, hy, glow, head);
    }
}
