package unnamed;

/** Tells whether a cooldown has passed. */
public interface CooldownCheck {
    boolean checkCooldown();
}
