package unnamed;

/** A value made of two ints. */
public interface fq {
}
