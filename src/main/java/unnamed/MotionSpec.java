package unnamed;

/** How an enter or exit animation moves: its spring or timing. */
public interface MotionSpec {
}
