package unnamed;

/**
 * One simulated shot of the pool or carrom table, as the view plays it back: the sound events
 * (triples of time at five units per 1/120 s frame, type 0 ball hit / 1 piece move / 2 drop, and
 * strength in thousandths), how many frames the motion lasts, the table the simulation ended
 * with, and which pieces went down in which order.
 */
public final class CarromMatch {

    public int[] events;
    public int eventCount;
    /** Frames of motion; length is the same count under the carrom view's name. */
    public int totalTicks;
    public int length;
    /** The simulation that ran the shot; createPhysics() gives the table after it. */
    public BallPhysics simulator;
    /** The table after the shot. */
    public BallPhysics finalBoard;
    /** The pocketed pieces' ids in the order they went down; shotCount of them are set. */
    public int[] pocketIds = new int[0];
    public int shotCount;

    /** Whether the piece with this id went down in the shot. */
    public final boolean has(int id) {
        for (int i = 0; i < shotCount; i++) {
            if (pocketIds[i] == id) return true;
        }
        return false;
    }
}
