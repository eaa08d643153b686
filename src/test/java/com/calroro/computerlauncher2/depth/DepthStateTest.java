/*
 * Tests DepthState.resolve, which merges a user's clock, date and layer overrides into a
 * DepthWallpaper. The merge goes into a returned copy and leaves the given wallpaper unchanged.
 * The tests also check that a default state keeps the wallpaper's own colours while explicit white
 * still counts as a choice. Own layers replace the wallpaper's only once a background is set.
 */
package com.calroro.computerlauncher2.depth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;

import org.junit.Test;

public class DepthStateTest {

    /**
     * Fixture: the clock rect starts at (0.1, 0.2) and is 0.4 by 0.2, so its centre is (0.3, 0.3).
     * It has a glow colour and one image layer named back.png.
     */
    private static DepthWallpaper wallpaper() {
        DepthWallpaper wallpaper = new DepthWallpaper();
        wallpaper.id = "w1";
        wallpaper.clock = new DepthWallpaper.Clock();
        wallpaper.clock.glow_color = "#FF00FF00";
        wallpaper.clock.rect = new DepthWallpaper.Rect();
        wallpaper.clock.rect.x = 0.1f;
        wallpaper.clock.rect.y = 0.2f;
        wallpaper.clock.rect.w = 0.4f;
        wallpaper.clock.rect.h = 0.2f;
        wallpaper.layers = new ArrayList<>();
        DepthWallpaper.Layer image = new DepthWallpaper.Layer();
        image.type = "image";
        image.file = "back.png";
        wallpaper.layers.add(image);
        return wallpaper;
    }

    @Test
    public void clockChangesApplyToACopy() {
        DepthWallpaper wallpaper = wallpaper();
        DepthState state = new DepthState();
        state.color = 0xFF112233;
        // Style 2 is expected to come out as the "stroke" style.
        state.style = 2;
        state.scale = 2.0f;
        state.offsetX = 0.1f;
        // Turning glow off is expected to clear the copy's glow colour entirely.
        state.glowEnabled = false;

        // Every override above lands in the returned copy; the asserts at the end check that the
        // input stayed the same.
        DepthWallpaper resolved = state.resolve(wallpaper);

        assertEquals("#FF112233", resolved.clock.color);
        assertEquals("stroke", resolved.clock.style);
        assertNull(resolved.clock.glow_color);
        // Scaled about its centre (0.3, 0.3), which moved right by 0.1.
        assertEquals(0.8f, resolved.clock.rect.w, 1e-5f);
        assertEquals(0.4f, resolved.clock.rect.h, 1e-5f);
        // Width 0.4 × 2 = 0.8 and height 0.2 × 2 = 0.4. The centre x moves to 0.3 + 0.1 = 0.4, so
        // x = 0.4 − 0.8/2 = 0.0, and y = 0.3 − 0.4/2 = 0.1.
        assertEquals(0.0f, resolved.clock.rect.x, 1e-5f);
        assertEquals(0.1f, resolved.clock.rect.y, 1e-5f);
        // The base keeps its width 0.4 and its clock colour, which the fixture never set and which
        // is expected to read as opaque white.
        assertEquals(0.4f, wallpaper.clock.rect.w, 1e-5f);
        assertEquals("#FFFFFFFF", wallpaper.clock.color);
    }

    @Test
    public void whiteIsAClockColourAndTheDefaultKeepsTheWallpapers() {
        DepthWallpaper wallpaper = wallpaper();
        wallpaper.clock.color = "#FF00FF00";
        DepthState state = new DepthState();
        assertEquals("#FF00FF00", state.resolve(wallpaper).clock.color);
        // An explicit opaque white is applied, not mistaken for the default, even though it equals
        // the clock's unset colour.
        state.color = 0xFFFFFFFF;
        assertEquals("#FFFFFFFF", state.resolve(wallpaper).clock.color);
    }

    @Test
    public void whiteIsADateColourAndTheDefaultKeepsTheWallpapers() {
        DepthWallpaper wallpaper = wallpaper();
        wallpaper.date = new DepthWallpaper.DateStyle();
        DepthState state = new DepthState();
        // With no date override, the date keeps its default colour, a translucent white.
        assertEquals("#E6FFFFFF", state.resolve(wallpaper).date.color);
        state.textColor = 0xFFFFFFFF;
        assertEquals("#FFFFFFFF", state.resolve(wallpaper).date.color);
    }

    @Test
    public void ownLayersReplaceTheWallpapersOnlyWithABackground() {
        DepthState state = new DepthState();
        // Mode 1 with a foreground and mask but no background must leave the wallpaper's own
        // layers in place.
        state.mode = 1;
        state.foreground = "me.png";
        state.mask = "me_mask.png";
        assertEquals("back.png", state.resolve(wallpaper()).layers.get(0).file);

        state.background = "sky.png";
        // A fresh fixture is built, so nothing carries over from the first resolve.
        DepthWallpaper resolved = state.resolve(wallpaper());
        assertEquals(2, resolved.layers.size());
        assertEquals("sky.png", resolved.layers.get(0).file);
        assertEquals("me.png", resolved.layers.get(1).file);
        // The result is the background layer first, then the foreground with the mask attached to
        // that same layer.
        assertEquals("me_mask.png", resolved.layers.get(1).mask_file);
    }
}
