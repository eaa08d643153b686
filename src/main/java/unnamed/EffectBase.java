package unnamed;

import android.graphics.Canvas;

import com.calroro.computerlauncher2.depth.EffectContext;
import com.calroro.computerlauncher2.depth.EventScene;
import com.calroro.computerlauncher2.depth.RenderContext;

/**
 * An animated effect of the depth wallpaper: it is set up once for the scene it plays in
 * (reset, initialize or init, after the scene's type), then drawn at each age from 0 to its
 * life. x and y place it, scale sizes it and alpha fades it. An effect writes the pair of
 * methods for its kind of scene; a RenderContext is also an EffectContext and an EventScene, and
 * the pair for a narrower scene hands it on to the pair for the broader one.
 */
public abstract class EffectBase {
    public float life;
    public float duration;
    public float x;
    public float y;
    public float scale = 1f;
    public float alpha = 1f;
    /** The colour it is drawn in (ARGB). */
    public int color = 0xFFFFFFFF;

    public void reset(EventScene scene) {
    }

    public void draw(Canvas canvas, EventScene scene, float age) {
    }

    public void initialize(RenderContext context) {
        init(context);
    }

    public void draw(Canvas canvas, RenderContext context, float age) {
        draw(canvas, (EffectContext) context, age);
    }

    public void init(EffectContext context) {
        reset(context);
    }

    public void draw(Canvas canvas, EffectContext context, float age) {
        draw(canvas, (EventScene) context, age);
    }
}
