package unnamed;

/** Resolves the font families that text is laid out with. */
public interface FontResolver {
}
