package unnamed;

/** Turns something on or off, optionally remembering the choice. */
public interface SwitchHandler {
    void setState(boolean on, boolean persist);
}
