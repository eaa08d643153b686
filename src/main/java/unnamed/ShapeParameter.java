package unnamed;

/** A parameter of a shape's appearance. */
public interface ShapeParameter {
}
