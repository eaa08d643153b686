package unnamed;

/** How an animation moves from its start to its target (its timing and easing). */
public interface AnimSpec {
}
