package unnamed;

/** Stand-in for a renamed Compose Material class, the colours a button is drawn in; it is only handed on. */
public final class ha0 {
}
