package unnamed;

import android.animation.Animator;

import java.util.HashMap;

/**
 * The running animators of a transition, each with what it animates.
 */
public class AnimatorMap extends HashMap<Animator, Object> {
}
