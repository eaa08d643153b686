package unnamed;

/**
 * The composer that composable functions receive: remembered values and compared arguments
 * live in the slots of a ComposerImpl, read in the order that the composition asks for them
 * (an unwritten slot reads as ComposerConstants.EMPTY). K, e0 and getCached, setCached are the
 * slot read and write under their other names; S tells whether the slots are being inserted.
 * b applies a block to the node being composed. Groups only mark structure; every group runs.
 */
public final class ComposeScope {
    public final ComposerImpl slots = new ComposerImpl();
    public boolean S = true;
    public int[] cacheIndices;
    public long compositeKeyHash;
    public Holder containerInfo;
    public StateSnapshot initialState;
    public ReferenceState referenceState = new ReferenceState();
    public Object node;

    public Object rememberedValue() {
        Object value = slots.rememberedValue();
        S = value == ComposerImpl.EMPTY;
        return value;
    }

    public void updateRememberedValue(Object value) {
        slots.updateRememberedValue(value);
    }

    public Object K() {
        return rememberedValue();
    }

    public void e0(Object value) {
        updateRememberedValue(value);
    }

    public Object getCached() {
        return rememberedValue();
    }

    public void setCached(Object value) {
        updateRememberedValue(value);
    }

    /** Runs block on the current node with value. */
    public void b(BinaryFunction block, Object value) {
        block.invoke(node, value);
    }

    public boolean changed(Object value) {
        return slots.changed(value);
    }

    public boolean changedInstance(Object value) {
        return slots.changedInstance(value);
    }

    public boolean changedBoolean(boolean value) {
        return slots.changed(value);
    }

    public boolean changedInt(int value) {
        return slots.changed(value);
    }

    public boolean shouldExecute(int forced, boolean parametersChanged) {
        return slots.shouldExecute(forced, parametersChanged);
    }

    public Object consume(Object local) {
        return slots.consume(local);
    }

    public Object get(Object local) {
        return consume(local);
    }

    /** Composes content, a composable function of (composer, changed flags), when there is one. */
    public void compose(Object invalidations, Object content) {
        if (content instanceof BinaryFunction) {
            ((BinaryFunction) content).invoke(this, 1);
        }
    }

    public void startGroup(int key) {
    }

    public void startReplaceableGroup(int key) {
    }

    public void startRestartGroup(int key) {
    }

    public void endGroup(boolean node) {
    }

    public void endReplaceableGroup(boolean node) {
    }

    public RecomposeScope endRestartGroup() {
        return slots.endRestartGroup();
    }

    public void skipToGroupEnd() {
        slots.skipToGroupEnd();
    }
}
