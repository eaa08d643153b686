package unnamed;

/** Picks the input events that a collector takes. */
public interface InputFilter {
}
