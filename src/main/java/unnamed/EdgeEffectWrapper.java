package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

/**
 * The edge effects of an overscrolling container, each made on first use: d top, e bottom,
 * f left and g right, with h, i, j and k the effects that take their stretch over while they
 * relax. e(), b(), c() and d() give the top, bottom, left and right effects.
 */
public final class EdgeEffectWrapper {
    public final Context context;
    public final int glowColor;
    public EdgeEffect d;
    public EdgeEffect e;
    public EdgeEffect f;
    public EdgeEffect g;
    public EdgeEffect h;
    public EdgeEffect i;
    public EdgeEffect j;
    public EdgeEffect k;

    public EdgeEffectWrapper(Context context, int glowColor) {
        this.context = context;
        this.glowColor = glowColor;
    }

    /** Whether the effect is showing. */
    public static boolean f(EdgeEffect effect) {
        return effect != null && !effect.isFinished();
    }

    /** Whether the effect is stretched (only API 31 and later stretch). */
    public static boolean g(EdgeEffect effect) {
        return effect != null && Build.VERSION.SDK_INT >= 31 && effect.getDistance() != 0.0f;
    }

    /** A new effect for an edge across the axis. */
    public final EdgeEffect a(ScrollAxis orientation) {
        EdgeEffect effect = new EdgeEffect(context);
        effect.setColor(glowColor);
        return effect;
    }

    public final EdgeEffect e() {
        if (d == null) d = a(ScrollAxis.Vertical);
        return d;
    }

    public final EdgeEffect b() {
        if (e == null) e = a(ScrollAxis.Vertical);
        return e;
    }

    public final EdgeEffect c() {
        if (f == null) f = a(ScrollAxis.Horizontal);
        return f;
    }

    public final EdgeEffect d() {
        if (g == null) g = a(ScrollAxis.Horizontal);
        return g;
    }
}
