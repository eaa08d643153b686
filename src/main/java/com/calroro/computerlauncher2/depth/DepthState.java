package com.calroro.computerlauncher2.depth;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import unnamed.JsonParser;
import unnamed.JsonTypeRef;

/**
 * The user's changes to the applied depth wallpaper, made on the depth settings screen and kept
 * as JSON under "state" in the depth_wallpaper preferences. -1 and null mean the wallpaper's own
 * value; for the clock's and the date's colours it is 0, which the colour wheel never gives, as -1
 * is white.
 */
public class DepthState {
    /** 0 shows the wallpaper's layers; otherwise the user's background, foreground and mask. */
    public int mode;
    public String background;
    public String foreground;
    public String mask;
    /** The clock's colour. */
    public int color;
    /** The clock's size, as a factor of its own. */
    public float textSize = -1.0f;
    /** The date's colour. */
    public int textColor;
    /** The clock's font id. */
    public String font;
    /** 0 the clock's own style, 1 filled, 2 outlined. */
    public int style;
    /** The clock's position: a scale and an offset in fractions of the wallpaper's size. */
    public float scale = 1.0f;
    public float offsetX;
    public float offsetY;
    /** The clock's hours: "system", "12" or "24". */
    public String value;
    public boolean parallaxEnabled = true;
    public boolean shadowEnabled = true;
    public boolean particlesEnabled = true;
    public boolean glowEnabled = true;
    public boolean loopEnabled = true;
    public boolean vignetteEnabled;
    public int depthBlur;
    public int autoRotate;
    /** Whether the preview moves. */
    public boolean animate = true;
    /** The layer picked in the preview. */
    public int selectedIndex = -1;

    public static DepthState load(Context context) {
        String json = context.getSharedPreferences("depth_wallpaper", 0).getString("state", null);
        DepthState state = null;
        try {
            state = json == null ? null : new JsonParser((byte) 2).fromJson(json, new JsonTypeRef<>(DepthState.class));
        } catch (Exception e) {
            // An unreadable state starts over.
        }
        return state != null ? state : new DepthState();
    }

    public void save(Context context) {
        context.getSharedPreferences("depth_wallpaper", 0).edit()
                .putString("state", new JsonParser((byte) 2).toJson(this)).apply();
    }

    /** A copy of wallpaper with these changes made; wallpaper itself is left as it is. */
    public DepthWallpaper resolve(DepthWallpaper wallpaper) {
        JsonParser json = new JsonParser((byte) 2);
        DepthWallpaper resolved = json.fromJson(json.toJson(wallpaper), new JsonTypeRef<>(DepthWallpaper.class));
        if (mode != 0 && background != null) {
            resolved.layers = new ArrayList<>();
            resolved.layers.add(imageLayer(background, null));
            if (foreground != null) {
                resolved.layers.add(imageLayer(foreground, mask));
            }
        }
        if (!parallaxEnabled) {
            resolved.parallax = null;
        }
        if (!particlesEnabled && resolved.layers != null) {
            for (Iterator<DepthWallpaper.Layer> it = resolved.layers.iterator(); it.hasNext(); ) {
                if (it.next().isParticles()) it.remove();
            }
        }
        DepthWallpaper.Clock clock = resolved.clock;
        if (clock != null) {
            if (color != 0) clock.color = hex(color);
            if (font != null) clock.font_id = font;
            if (style == 1) clock.style = "fill";
            if (style == 2) clock.style = "stroke";
            if (value != null) clock.hours = value;
            if (!glowEnabled) clock.glow_color = null;
            if (!shadowEnabled) clock.depth3d = null;
            if (clock.rect != null) {
                float factor = scale * (textSize > 0 ? textSize : 1.0f);
                DepthWallpaper.Rect r = clock.rect;
                float cx = r.x + r.w / 2 + offsetX;
                float cy = r.y + r.h / 2 + offsetY;
                r.w *= factor;
                r.h *= factor;
                r.x = cx - r.w / 2;
                r.y = cy - r.h / 2;
            }
        }
        if (textColor != 0 && resolved.date != null) {
            resolved.date.color = hex(textColor);
        }
        return resolved;
    }

    private static DepthWallpaper.Layer imageLayer(String file, String maskFile) {
        DepthWallpaper.Layer layer = new DepthWallpaper.Layer();
        layer.type = "image";
        layer.file = file;
        layer.mask_file = maskFile;
        return layer;
    }

    private static String hex(int color) {
        return String.format(Locale.ROOT, "#%08X", color);
    }
}
