package com.calroro.computerlauncher2.depth;

import android.graphics.Paint;

import java.util.Random;

/** The scene that drawn effects (waves) play in: an event scene that hands out its paint by getPaint. */
public class RenderContext extends EventScene {
    public RenderContext(Random random, float width, float height, float density, DepthWallpaper.EventSettings settings) {
        super(random, width, height, density, settings);
    }

    public Paint getPaint() {
        return paint();
    }
}
