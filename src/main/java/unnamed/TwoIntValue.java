package unnamed;

/** A value made of two ints. */
public interface TwoIntValue {
}
