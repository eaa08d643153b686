/*
 * Supplies the values an enter/exit animation asks for, one kind per variant: variant 0 maps an
 * EnterState to a PackedOffset, variant 1 maps a StateTransition to an alpha animation spec, and
 * any other variant maps a StateTransition to a spring. All three read the enter and exit data
 * held by the owning EnterExitNode, so results follow whatever that node holds when invoke runs.
 */
package unnamed;

public final class AnimatedEnterExitLambda extends AbstractFunction implements CollectionPredicate {
    public final byte variant;
    public final EnterExitNode owner;

    public AnimatedEnterExitLambda(EnterExitNode owner, byte variant) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Fixes variant at 0, so instances built this way always produce offsets.
     */
    public AnimatedEnterExitLambda(EnterExitNode owner, long ignored) {
        super(1);
        this.variant = 0;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.variant;
        Object result = null;
        EnterState visible = EnterState.Visible;
        EnterState preEnter = EnterState.PreEnter;
        EnterState postExit = EnterState.PostExit;
        EnterExitNode node = this.owner;
        switch (b) {
            case 0: {
                EnterState enterState = (EnterState) obj;
                long offset;
                // Only PostExit takes the node's stored offset; states with ordinals 0 to 2 map to
                // offset 0, and any other ordinal goes to WhenBranches.noMatch() and returns null.
                if (enterState == postExit) {
                    TransitionSpecData exitData = node.exit.data;
                    offset = node.offsetHolder.value;
                } else {
                    TransitionSpecData enterData = node.enter.data;
                    TransitionSpecData exitData = node.exit.data;
                    int ordinal = enterState.ordinal();
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        WhenBranches.noMatch();
                        return result;
                    }
                    offset = 0L;
                }
                result = new PackedOffset(offset);
                return result;
            }
            case 1: {
                StateTransition stateTransition = (StateTransition) obj;
                // Entering (PreEnter to Visible) uses the enter fade and exiting (Visible to
                // PostExit) the exit fade; a missing fade or spec, or any other transition, ends
                // with Transitions.defaultAlphaSpec.
                if (stateTransition.isTransition(preEnter, visible)) {
                    FadeSpec fade = node.enter.data.fade;
                    if (fade != null) {
                        result = fade.animationSpec;
                    }
                } else if (stateTransition.isTransition(visible, postExit)) {
                    FadeSpec fade = node.exit.data.fade;
                    if (fade != null) {
                        result = fade.animationSpec;
                    }
                } else {
                    result = Transitions.defaultAlphaSpec;
                }
                return result == null ? Transitions.defaultAlphaSpec : result;
            }
            default: {
                StateTransition stateTransition = (StateTransition) obj;
                SpringConfig spec;
                // Every branch yields the same Transitions.defaultSpring, so the result does not
                // depend on the transition.
                if (stateTransition.isTransition(preEnter, visible)) {
                    TransitionSpecData enterData = node.enter.data;
                    spec = Transitions.defaultSpring;
                } else if (stateTransition.isTransition(visible, postExit)) {
                    TransitionSpecData exitData = node.exit.data;
                    spec = Transitions.defaultSpring;
                } else {
                    spec = Transitions.defaultSpring;
                }
                return spec;
            }
        }
    }
}
