package unnamed;

import android.animation.Animator;

import java.util.ArrayList;

/**
 * A transition's animators that have started and not yet ended.
 */
public class AnimatorTransition {

    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}
