package unnamed;

/** A modifier that takes pointer input (TouchHandler). */
public interface TouchInputModifier {
}
