package unnamed;

/** The composition that an animation's shapes belong to, handed to each shape as its content is made. */
public class ShapeAppearance {
}
