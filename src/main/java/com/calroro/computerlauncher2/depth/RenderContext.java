package com.calroro.computerlauncher2.depth;

import android.graphics.Paint;

import java.util.Random;

/**
 * The scene that drawn effects (waves) play in: an effect context that hands out its paint by
 * getPaint, so that the effects of each kind of scene play in it.
 */
public class RenderContext extends EffectContext {
    public RenderContext(Random random, float width, float height, float density, DepthWallpaper.EventSettings settings) {
        super(random, width, height, density, settings);
    }

    public Paint getPaint() {
        return paint();
    }
}
