package unnamed;

/** The authority to write files. */
public final class WriteAccess {
}
