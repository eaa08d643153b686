package unnamed;

/** The settings that tracks are chosen by. */
public final class SelectionParams {
}
