package unnamed;

/** Insets that a TransformingSink takes away from the insets its content sees. */
public interface ExcludedInsets extends IntReader {
}
