package com.calroro.computerlauncher2.depth;

import android.graphics.Paint;

import java.util.Random;

/** What an event effect draws into: the scene's size, density, settings and random source. */
public class EventScene {
    public final Random random;
    public final float width;
    public final float height;
    public final float density;
    public final DepthWallpaper.EventSettings settings;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EventScene(Random random, float width, float height, float density, DepthWallpaper.EventSettings settings) {
        this.random = random;
        this.width = width;
        this.height = height;
        this.density = density;
        this.settings = settings;
    }

    public float randomRange(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /** A cleared paint to draw with. */
    public Paint paint() {
        paint.reset();
        paint.setAntiAlias(true);
        return paint;
    }
}
