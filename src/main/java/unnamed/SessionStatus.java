package unnamed;

/** Tells whether something is active. */
public interface SessionStatus {
    boolean isActive();
}
