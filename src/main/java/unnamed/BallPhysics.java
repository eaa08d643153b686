package unnamed;

/**
 * The balls (or carrom pieces) of a table game at rest: each ball's position (speed holds the x
 * coordinates and spin the y coordinates, in table units where the table is 2 by 1) and whether
 * it is pocketed. A shot's simulation starts from one of these and leaves another.
 */
public final class BallPhysics {

    /** A ball's radius in table units. */
    public static final float RADIUS = 0.017f;

    public final float[] speed;
    public final float[] spin;
    public final boolean[] pocketed;

    public BallPhysics(int balls) {
        speed = new float[balls];
        spin = new float[balls];
        pocketed = new boolean[balls];
    }

    /** Whether ball can be put at (x, y) without touching a ball on the table. */
    public final boolean canSetVelocity(float x, float y, int ball) {
        float min = RADIUS * 2f;
        for (int i = 0; i < speed.length; i++) {
            if (i == ball || pocketed[i]) continue;
            float dx = speed[i] - x, dy = spin[i] - y;
            if (dx * dx + dy * dy < min * min) return false;
        }
        return true;
    }

    public final BallPhysics copy() {
        BallPhysics c = new BallPhysics(speed.length);
        System.arraycopy(speed, 0, c.speed, 0, speed.length);
        System.arraycopy(spin, 0, c.spin, 0, spin.length);
        System.arraycopy(pocketed, 0, c.pocketed, 0, pocketed.length);
        return c;
    }

    /** The table as the simulation left it, to play on from. */
    public final BallPhysics createPhysics() {
        return copy();
    }
}
