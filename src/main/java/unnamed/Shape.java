package unnamed;

/** The shape that a component is drawn and clipped in; each kind of shape is a subclass. */
public abstract class Shape {
}
