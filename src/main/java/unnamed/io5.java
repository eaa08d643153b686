package unnamed;

/** Tells whether a cooldown has passed. */
public interface io5 {
    boolean checkCooldown();
}
