package unnamed;

/** A colour setting. */
public abstract class ColorBase {
}
