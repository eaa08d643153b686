package unnamed;

/** The modifier element added to content that takes the local values' defaults; it changes nothing else. */
public final class DefaultModifier implements Config {
}
