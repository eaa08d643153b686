package unnamed;

/** The owner of a lifecycle, whose events its observers are told of. */
public interface StateSource {
}
