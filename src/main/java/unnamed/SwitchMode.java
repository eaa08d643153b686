package unnamed;

/**
 * Three-state setting; Auto is distinct from both On and Off.
 */
public enum SwitchMode {
    On, Off, Auto
}
