package unnamed;

/** Gives the current value of a flag. */
public interface Transformable {
    Object getFlagValue();
}
