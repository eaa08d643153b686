/*
 * Declares a slot count and default slot; its static initializer builds four ThreadLocal instances
 * in a local array.
 */
package unnamed;

public abstract class ThreadLocalSlots {
    private static final int NUM_SLOTS = 4;
    public static final int DEFAULT_SLOT = 0;

    static {
        ThreadLocal<?>[] slots = new ThreadLocal<?>[NUM_SLOTS];
        for (int i = 0; i < NUM_SLOTS; i++) {
            slots[i] = new ThreadLocal<>();
        }
    }
}
