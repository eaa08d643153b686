package unnamed;

import android.widget.EdgeEffect;

/** The API 31 members of an edge effect: k its distance, q a pull by distance. */
public final class EdgeEffectApi31 {
    private EdgeEffectApi31() {
    }

    public static float k(EdgeEffect effect) {
        return effect.getDistance();
    }

    public static float q(EdgeEffect effect, float deltaDistance, float displacement) {
        return effect.onPullDistance(deltaDistance, displacement);
    }
}
