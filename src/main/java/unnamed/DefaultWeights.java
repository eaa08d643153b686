/*
 * Holds the default float weight for each of nine WeightKey values, built once: ALPHA is 0.01,
 * GAMMA and DELTA are 0.4, and the rest are 1.0.
 */
package unnamed;

import java.util.Map;

public abstract class DefaultWeights {

    public static final Map weights = MapUtils.mapOf(new Pair3[]{
            new Pair3(WeightKey.BETA, 1.0f),
            new Pair3(WeightKey.THETA, 1.0f),
            new Pair3(WeightKey.ETA, 1.0f),
            new Pair3(WeightKey.ALPHA, 0.01f),
            new Pair3(WeightKey.IOTA, 1.0f),
            new Pair3(WeightKey.EPSILON, 1.0f),
            new Pair3(WeightKey.ZETA, 1.0f),
            new Pair3(WeightKey.GAMMA, 0.4f),
            new Pair3(WeightKey.DELTA, 0.4f)
    });

}
