package unnamed;

/**
 * A modifier step that comes second when two are chained.
 */
public interface TrailingStep extends Config {
}
