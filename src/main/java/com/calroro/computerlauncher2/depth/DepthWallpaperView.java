package com.calroro.computerlauncher2.depth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import unnamed.DepthTiltSensor;
import unnamed.EffectBase;
import unnamed.ParticleLayer;
import unnamed.UiUpdateTask;
import unnamed.WaveRenderer;

/**
 * Draws a depth wallpaper: its layer images stacked back to front, each scaled to cover the view.
 * Loaders fill the bitmaps on background threads and drop results whose generation is stale.
 * With the wallpaper's parallax on, each layer moves with the device's tilt by its parallax_depth.
 * An events layer plays its shooting stars, twinkles and aurora in its rect.
 */
public class DepthWallpaperView extends View {
    public DepthWallpaper wallpaper;
    /** Preview slices: layer i at i, its mask at i + layer count. */
    public Bitmap[] bitmaps;
    /** The applied wallpaper's layers, laid out as bitmaps. */
    public Bitmap[] layerBitmaps;
    public Bitmap[] pendingBitmaps;
    public Object pending;
    public String wallpaperKey;
    public int generation;
    public int loadGeneration;
    public final Map<Bitmap, Bitmap> bitmapCache = new HashMap<>();
    public final Set<Bitmap> loadingBitmaps = new HashSet<>();
    public final Set<Object> loadingVersions = new HashSet<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    /** Listens to the accelerometer while the layers are drawn moving. */
    public final DepthTiltSensor tiltSensor = new DepthTiltSensor(this);
    private final Map<DepthWallpaper.Layer, LayerEvents> layerEvents = new WeakHashMap<>();

    /** An events layer's scene, and its shooting star, twinkle and aurora with their start times. */
    private static final class LayerEvents {
        RenderContext scene;
        final EffectBase[] effects = new EffectBase[3];
        final float[] starts = new float[3];
    }

    /** Whether the preview moves (DepthState.animate). */
    public boolean animate = true;
    /** The layer picked in the preview, -1 for none (DepthState.selectedIndex). */
    public int selectedIndex = -1;

    public DepthWallpaperView(Context context) {
        super(context);
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
        invalidate();
    }

    /** Picks the layer; the view has no transition between picks, so smooth shows it at once too. */
    public void selectIndex(int index, boolean smooth) {
        selectedIndex = index;
        invalidate();
    }

    public DepthWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Forgets everything shown and loading, so the next load starts clean. */
    public void reset() {
        wallpaper = null;
        bitmaps = null;
        layerBitmaps = null;
        pendingBitmaps = null;
        pending = null;
        wallpaperKey = null;
        loadGeneration++;
        bitmapCache.clear();
        loadingBitmaps.clear();
        loadingVersions.clear();
        tiltSensor.stopListening();
        invalidate();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (!isVisible) {
            tiltSensor.stopListening();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        tiltSensor.stopListening();
        super.onDetachedFromWindow();
    }

    /** Registers the tilt listener on the sensor thread while the screen is on. */
    private void startTilt() {
        Context context = getContext();
        tiltSensor.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        tiltSensor.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!tiltSensor.powerManager.isInteractive()) {
            return;
        }
        tiltSensor.sensor = tiltSensor.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        tiltSensor.rotation = getDisplay().getRotation();
        tiltSensor.running = true;
        DepthTiltSensor.getHandler().post(new UiUpdateTask(tiltSensor, tiltSensor.sensorManager, tiltSensor.sensor, 0, (byte) 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap[] slices = layerBitmaps != null ? layerBitmaps : bitmaps;
        if (wallpaper == null || wallpaper.layers == null || slices == null) {
            return;
        }
        // The layers follow the tilt while the wallpaper's parallax is on and, for a depth
        // wallpaper, the depth settings' "Tilt to move" too; strength is a fraction of the view.
        DepthWallpaper.Parallax parallax = wallpaper.parallax;
        boolean tilt = animate && parallax != null && parallax.enabled && (getId() == R.id.parallax_view
                || getContext().getSharedPreferences("depth_wallpaper", 0).getBoolean("tilt_on", false));
        if (!tilt) {
            tiltSensor.stopListening();
        } else if (!tiltSensor.running) {
            startTilt();
        }
        int count = Math.min(wallpaper.layers.size(), slices.length);
        boolean playing = false;
        for (int i = 0; i < count; i++) {
            if (wallpaper.layers.get(i).isEvents()) {
                playing |= drawEvents(canvas, wallpaper.layers.get(i), SystemClock.uptimeMillis() / 1000f);
            }
            Bitmap bitmap = slices[i];
            if (bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            Float layerDepth = wallpaper.layers.get(i).parallax_depth;
            float depth = tilt && layerDepth != null ? layerDepth * parallax.strength : 0f;
            // A moving layer is drawn larger by its shift each side, so no edge comes into view.
            float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight())
                    * (1 + 2 * Math.abs(depth));
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f + tiltSensor.tiltX * depth * getWidth(),
                    (getHeight() - bitmap.getHeight() * scale) / 2f + tiltSensor.tiltY * depth * getHeight());
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        tiltSensor.lastDrawX = tiltSensor.tiltX;
        tiltSensor.lastDrawY = tiltSensor.tiltY;
        if (playing && animate) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Plays an events layer in its rect (fractions of the wallpaper, laid out as the images are):
     * each enabled shooting star, twinkle and aurora starts again once the last one is over and
     * 60 / rate seconds (rate a minute) have passed. Returns whether any is playing.
     */
    private boolean drawEvents(Canvas canvas, DepthWallpaper.Layer layer, float now) {
        DepthWallpaper.Rect r = layer.rect;
        float scale = Math.max(getWidth() / (float) wallpaper.width, getHeight() / (float) wallpaper.height);
        float w = r.w * wallpaper.width * scale, h = r.h * wallpaper.height * scale;
        LayerEvents events = layerEvents.get(layer);
        if (events == null || events.scene.width != w || events.scene.height != h) {
            events = new LayerEvents();
            events.scene = new RenderContext(new Random(layer.seed), w, h, getResources().getDisplayMetrics().density, layer.events);
            layerEvents.put(layer, events);
        }
        DepthWallpaper.EventTypes types = layer.events.events;
        DepthWallpaper.EventType[] kinds = types == null ? new DepthWallpaper.EventType[3]
                : new DepthWallpaper.EventType[]{types.shooting_star, types.twinkle, types.aurora};
        canvas.save();
        canvas.translate((getWidth() - wallpaper.width * scale) / 2 + r.x * wallpaper.width * scale,
                (getHeight() - wallpaper.height * scale) / 2 + r.y * wallpaper.height * scale);
        canvas.clipRect(0, 0, w, h);
        boolean playing = false;
        for (int k = 0; k < kinds.length; k++) {
            DepthWallpaper.EventType type = kinds[k];
            if (type == null || !type.enabled) {
                continue;
            }
            EffectBase effect = events.effects[k];
            if (effect == null || now - events.starts[k] >= Math.max(Math.max(effect.life, effect.duration), type.rate > 0 ? 60 / type.rate : 0)) {
                effect = k == 0 ? new ShootingStar() : k == 1 ? new ParticleLayer() : new WaveRenderer();
                effect.scale = type.size;
                effect.alpha = type.intensity;
                effect.color = LayerMath.parseColor(Color.WHITE, type.color);
                effect.x = events.scene.randomRange(0, w);
                effect.y = events.scene.randomRange(0, h);
                effect.initialize(events.scene);
                events.effects[k] = effect;
                events.starts[k] = now;
            }
            effect.draw(canvas, events.scene, now - events.starts[k]);
            playing = true;
        }
        canvas.restore();
        return playing;
    }
}
