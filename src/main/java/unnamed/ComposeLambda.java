/*
 * Both modes gate their work on the same shouldExecute check and otherwise skip to the group end.
 * The non-zero mode never emits anything itself; it builds a mode-0 copy that shares content and
 * block, so all emission goes through case 0.
 */
package unnamed;

// Composable lambda with two modes: mode 0 emits the optional "content" and then
// "block"; any other mode wraps a mode-0 instance into a composable lambda
// (key -459506658) and hands it to ComposeRuntime.composeInScope.
public final class ComposeLambda implements BinaryFunction {

    public final byte flags;
    public final BinaryFunction content;
    public final Callback3 block;

    public ComposeLambda(BinaryFunction content, Callback3 block, byte flags) {
        this.flags = flags;
        this.content = content;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (flags) {
            case 0: {
                ComposeScope composeScope = (ComposeScope) p1;
                // This int local shadows the byte field flags; from here on it means the value of
                // p2.
                int flags = ((Number) p2).intValue();
                // The check passes bit 0 and whether the low two bits differ from 2; for p2 = 2
                // that is 0 and false.
                if (composeScope.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    if (content == null) {
                        composeScope.startGroup(-1102039173);
                    } else {
                        composeScope.startGroup(795734342);
                        content.invoke(composeScope, 0);
                    }
                    // This closes whichever group was started above, so start and end stay paired
                    // on both branches.
                    composeScope.endGroup(false);
                    // block is invoked after the group in both branches, so it is needed even when
                    // content is null.
                    block.invoke(composeScope, 0);
                } else {
                    composeScope.skipToGroupEnd();
                }
                return KotlinUnit.a;
            }
            default: {
                ComposeScope composeScope = (ComposeScope) p1;
                int flags = ((Number) p2).intValue();
                if (composeScope.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ComposeLambda lambda =
                        new ComposeLambda(this.content, this.block, (byte) 0);
                    ComposeRuntime.composeInScope(
                        ComposableLambdaHelper.create(-459506658, lambda, composeScope), composeScope, 438);
                } else {
                    composeScope.skipToGroupEnd();
                }
                return KotlinUnit.a;
            }
        }
    }
}
