package unnamed;

/** Reads the options of an ad component from its configuration. */
public interface OptionsParser {
}
