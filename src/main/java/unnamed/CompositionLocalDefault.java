package unnamed;

/** The default value of one composition local: a fresh, empty holder per read. */
public final class CompositionLocalDefault {
}
