package com.calroro.computerlauncher2.depth;

import java.util.Random;

/**
 * The scene that particle effects play in: an event scene, whose random numbers they draw with
 * randomBetween.
 */
public class EffectContext extends EventScene {
    public EffectContext(Random random, float width, float height, float density, DepthWallpaper.EventSettings settings) {
        super(random, width, height, density, settings);
    }

    public float randomBetween(float min, float max) {
        return randomRange(min, max);
    }
}
