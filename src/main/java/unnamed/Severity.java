package unnamed;

/**
 * How serious a reported error is.
 */
public enum Severity {
    DEFAULT
}
