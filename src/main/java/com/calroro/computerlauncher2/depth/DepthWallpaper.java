/*
 * Holds one depth wallpaper as read from JSON, with snake_case field names that mirror the keys.
 * Nested static classes describe the clock, the date label, the day cycle, parallax, the focus
 * point and the ordered list of layers. Each layer can carry particle, sky, glass, event, motion,
 * sound and version settings. Field initializers supply the defaults, such as a 1080×2400 canvas
 * and a 06:30–18:30 cycle. Transient fields hold bitmaps and timestamps filled at runtime. The
 * Layer predicates classify a layer by its type string and require the settings object that type
 * needs.
 */
package com.calroro.computerlauncher2.depth;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

public class DepthWallpaper {
    public static final float DEPTH_BELOW = -0.4f;
    public static final float DEPTH_ABOVE = 1.0f;


    public String id, title, category, preview_url;
    public String thumb_url;
    public boolean is_paid;
    public int version;
    /**
     * These are the canvas dimensions used when the JSON gives none.
     */
    public int width = 1080, height = 2400;
    public String placeholder_color;
    public String updated_at;
    public Parallax parallax;
    public Clock clock;
    public DateStyle date;
    public Cycle cycle;
    public Point focus;
    public List<Layer> layers;

    /** True when the timelapse cycle is enabled. */
    public boolean cycleOn() { return cycle != null && cycle.enabled; }

    /** True when the date label is shown and has a rect. */
    public boolean showsDate() { return date != null && date.show && date.rect != null; }

    /**
     * One step of the weather cycle: a duration in minutes paired with a weather label.
     */
    public static class CycleStep {
        public float minutes;
        public String weather;
    }

    /**
     * By default the weather part is enabled with source "live", and cycle is an optional list of
     * fixed steps.
     */
    public static class CycleWeather {
        public boolean enabled = true;
        public String source = "live";
        public List<CycleStep> cycle;
    }

    /**
     * Sunrise and sunset are "HH:mm" strings, defaulting to 06:30 and 18:30. Cycling itself is off
     * until enabled is set to true.
     */
    public static class Cycle {
        public boolean enabled;
        public String sunrise = "06:30";
        public String sunset = "18:30";
        public boolean use_location = true;
        public float grade = 0.8f;
        public CycleWeather weather;
    }

    /**
     * Clock styling: a format string, font choice, fill or stroke style, colours, glow, opacity
     * and the rect it is placed in. Each of these has a default except the rect and optional
     * colours.
     */
    public static class Clock {
        public String format = "HHmm";
        public Depth3d depth3d;
        public boolean one_digit_per_line;
        public Gradient gradient;
        public boolean stretch;
        public String font_id = "condensed_bold";
        public String font_name;
        public String font_url;
        public String hours = "system";
        public String style = "fill";
        public float stroke_width = 0.02f;
        public String color = "#FFFFFFFF";
        public String glow_color;
        public float glow_size = 0.08f;
        public float opacity = 1;
        public float parallax_depth;
        public String minutes_color;
        public Rect rect;
    }

    public static class Rect { public float x, y, w, h; }

    /**
     * The format uses date pattern letters (weekday, two-digit day, short month name). uppercase
     * is on by default.
     */
    public static class DateStyle {
        public String font_name;
        public String font_url;
        public String font_id = "condensed_bold";
        public boolean uppercase = true;
        public String color = "#E6FFFFFF";
        public String format = "EEE, dd MMM";
        public Depth3d depth3d;
        public Gradient gradient;
        public boolean stretch;
        public boolean show = true;
        public Rect rect;
    }

    /**
     * Top-level shape of a wallpaper list response: the category names, the wallpapers, and a
     * success flag.
     */
    public static class ListResponse {
        public List<String> categories;
        public List<DepthWallpaper> data;
        public boolean success;
    }

    public static class Gradient {
        public List<String> colors;
        public float angle;
    }

    /**
     * size defaults to 0.08, but style defaults to null. So on() stays false until the JSON names
     * a style.
     */
    public static class Depth3d {
        public float size = 0.08f, angle = 60f;
        public String color;
        public float shade = 0.5f;
        public String style;
        /** True for the "extrude" or "bevel" style with a positive size. */
        public boolean on() {
            return size > 0 && ("extrude".equals(style) || "bevel".equals(style));
        }
        /**
         * extrude() is true only for the "extrude" style. A "bevel" style with a positive size
         * makes on() true but extrude() false.
         */
        public boolean extrude() { return "extrude".equals(style) && size > 0; }
    }

    /**
     * type chooses which settings object matters: "image", "particles", "sky", "glass" or
     * "events".
     */
    public static class Layer {
        public Effect effect;
        public String role;
        public String mask_file;
        public Rect rect;
        public String type;
        public long seed;
        public String file;
        public String url;
        public List<String> sprite_files;
        public List<String> sprite_urls;
        public String sprite_shape;
        /** Decoded sprite frames; transient, never serialized. */
        public transient Bitmap[] sprites;
        public ParticleSettings particles;
        public EventSettings events;
        public Glass glass;
        public Sky sky;
        public Backdrop backdrop;
        public boolean clock_only;
        /**
         * parallax_depth is boxed, so null means the key was absent, unlike Clock.parallax_depth,
         * which defaults to 0.
         */
        public Float parallax_depth;
        public String preview_url;
        public String haze_file, haze_url;
        public String coat_file, coat_url;
        public String emit_mask_file, emit_mask_url;
        public Motion motion;
        public When when;
        public Map<String, Sound> sounds;

        /** True for image layers, except clock-only ones that are not pictures. */
        public boolean drawnInStack() {
            // Example: an image layer with clock_only set is drawn only when effect.type is
            // "image". With clock_only unset, any image layer is drawn.
            return isImage() && !(clock_only && !isPicture());
        }

        /**
         * The layer's own URL wins. Otherwise the particle settings' URL is used, and null when
         * neither exists.
         */
        public String emitMaskUrl() {
            return emit_mask_url != null ? emit_mask_url
                    : particles != null ? particles.emit_mask_url : null;
        }

        /**
         * A motion that has only a mask_file but no mask_url, or an empty texture list, counts as
         * no motion.
         */
        public boolean hasMotion() {
            return isImage() && motion != null && motion.mask_url != null
                    && motion.textures != null && !motion.textures.isEmpty();
        }

        public boolean isPicture() { return effect != null && "image".equals(effect.type); }
        /**
         * Each type check also needs that type's settings object. Particles, sky and events also
         * need a rect; glass does not.
         */
        public boolean isParticles() { return "particles".equals(type) && rect != null && particles != null; }
        public boolean isSky()       { return "sky".equals(type) && sky != null && rect != null; }
        public boolean isGlass()     { return "glass".equals(type) && glass != null; }
        public boolean isEvents()    { return "events".equals(type) && rect != null && events != null; }
        public boolean isImage() { return "image".equals(type); }
        public List<Version> versions;
    }

    /**
     * An alternative image for a layer, optionally limited by a When condition. bmp and shownAt
     * are runtime-only and are left out of serialization.
     */
    public static class Version {
        public String url;
        public String file;
        public String preview_url;
        public When when;
        public transient Bitmap bmp;
        public transient long shownAt;
    }

    public static class Motion {
        public float opacity = 1;
        public String mask_url, mask_file;
        public List<Texture> textures;
    }

    /**
     * Every tuning value has a default, so a layer's JSON needs only the keys it changes. For
     * example, emit is "edge", rate 10, lifetime 3 and size 2 to 5.
     */
    public static class ParticleSettings {
        public String shape = "soft", blend = "normal";
        public float direction = 90f, spread = 20f, speed = 100f, speed_var = 0.2f, rate = 10f, lifetime = 3f, life_var = 0.2f;
        public float size_min = 2f, size_max = 5f, size_end = 1f, sway, sway_speed = 0.5f;
        public float opacity = 1f, fade_in = 0.1f, fade_out = 0.2f;
        public float drag, gravity, wind, turbulence;
        public String color_start = "#FFFFFFFF", color_end = "#FFFFFFFF";
        public List<ColorStop> color_stops;
        public int burst_count;
        public float burst_interval = 2f;
        public float floor_y = 1f, bounce = 0.3f, spin, tumble, flicker, trail;
        public String emit_mask_url;
        public boolean align;
        public boolean cross_box;
        public float depth_blur, depth_var;
        public float edge_fade;
        public float gust_speed, gusts;
        public SubParticles on_death, on_hit;
        public List<Float> opacity_curve, size_curve;
        public String preset;
        public boolean random_flip;
        public float sheet_fps;
        public boolean sheet_random_start;
        public float stretch;
        public float wind_direction;
        public String emit = "edge";
        public float emit_width = 1f;
        /**
         * With the default of 1×1 and one frame, a sprite sheet is treated as a single image.
         */
        public int sheet_cols = 1, sheet_rows = 1, sheet_frames = 1;
        public boolean tint_images = true;
        public String color_mode = "life";
        public float turbulence_scale = 200f, turbulence_speed = 0.3f;
        public float flicker_speed = 2f;
        public String floor = "none";
        public float trail_width = 0.6f;
    }

    /**
     * Particles emitted on a particle's death or on a hit. count defaults to 0.
     */
    public static class SubParticles {
        public int count;
        public boolean glow;
        public float gravity;
        public float direction = -90f, spread = 90f, speed = 100f;
        public float lifetime = 0.5f, size = 2f;
        public String color = "#FFFFFFFF";
    }

    public static class ColorStop {
        public float at;
        public String color;
    }

    public static class Point {
        public float x = 0.5f, y = 0.4f;
    }

    public static class Parallax {
        public boolean enabled = true;
        public float strength = 0.025f;
    }

    public static class Backdrop {
        public String type;
        public float blur;
        public String tint;
        public String mask_url;
    }

    public static class Glass {
        public String coat = "none";
        public float coat_amount;
        public float blur = 0.006f;
        public String tint = "#26FFFFFF";
        public boolean tilt = true;
        public GlassDrops drops;
        public GlassTouch touch;
        public float edges;
        public String preset;

        /**
         * With the defaults (coat "none", coat_amount 0) this is false. It needs a named coat and
         * a positive amount.
         */
        public boolean hasCoat() { return coat != null && !"none".equals(coat) && coat_amount > 0; }

        /**
         * drops is null by default and GlassDrops.enabled defaults to false, so drops appear only
         * when the JSON enables them explicitly.
         */
        public boolean hasDrops() { return drops != null && drops.enabled; }
    }

    /**
     * delay_min and delay_max default to 0.
     */
    public static class Sound {
        public String url;
        public String file;
        public float volume = 1;
        public float delay_min, delay_max;
    }

    public static class Sky {
        public float glow = 0.6f;
        public boolean sun = true, moon = true, stars = true;
        public float star_count = 140f;
        public float size = 0.045f, arc = 0.75f;
    }

    /**
     * A condition given as lists of time and weather labels, used by layer versions and by layers.
     */
    public static class When {
        public List<String> times;
        public List<String> weather;
    }

    public static class Effect {
        public String type;
    }

    public static class Texture {
        public String file, texture_url;
        public float direction, speed;
        public float tile_width = 1;
        public float opacity = 1;
    }

    public static class EventSettings {
        public String preset;
        public float edge_fade, star_direction = 150f;
        public EventTypes events;
    }

    public static class EventType {
        public boolean enabled;
        public float rate;
        public float intensity = 1, size = 1;
        public String color = "#FFFFFFFF";
    }

    /**
     * Each event type is null when absent, and EventType.enabled defaults to false.
     */
    public static class EventTypes {
        public EventType shooting_star, meteor_shower, lightning, sheet_lightning, wind_gust,
                twinkle, cloud_shadow, comet, aurora, birds, sun_glint, light_rays;
        public EventType rainbow;
    }

    public static class GlassDrops { public boolean enabled; public float rate = 5f; public float size = 0.034f; public float slide = 0.6f; public boolean trails = true; public int max = 220; }
    public static class GlassTouch { public boolean wipe = true; public float size = 0.06f, refill = 8f; }
}
