package unnamed;

/** Compose stand-in: the scope a labelled control is composed in. */
public final class LabelScope {
}
