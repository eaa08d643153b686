package unnamed;

/** An animation spec already bound to vector values. */
public interface VectorizedAnimationSpec {
}
