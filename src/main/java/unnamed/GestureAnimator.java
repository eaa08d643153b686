package unnamed;

/**
 * Animates a value that a gesture let go of, from its value with its velocity, as a suspend
 * function: a CoroutineContinuation2 goes back into it with itself when it resumes.
 */
public interface GestureAnimator {
    Object animate(AnimationScope scope, AnimationTarget target, float value, float velocity,
                   CoroutineContinuation2 continuation);
}
