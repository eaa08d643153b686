package unnamed;

/** Tells whether something is ready to be used. */
public interface ReadinessCheck {
    boolean isReady();
}
