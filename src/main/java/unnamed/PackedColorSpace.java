package unnamed;

/** A colour space that packed colours are converted between. */
public abstract class PackedColorSpace {
}
