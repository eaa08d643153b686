package unnamed;

/**
 * A modifier step that comes first when two are chained.
 */
public interface LeadingStep extends Config {
}
