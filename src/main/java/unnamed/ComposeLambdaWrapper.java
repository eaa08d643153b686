/*
 * Holds every argument of one ContentRenderer.render call so the call can be run later as a
 * two-argument function. apply receives a ComposeScope and an Integer, then forwards the stored
 * values together with that scope. Both changed-flag sets pass through FlagUtils.update on each
 * call. The Integer is only checked: a null or non-Integer second argument throws before
 * rendering.
 */
package unnamed;

public final class ComposeLambdaWrapper implements BinaryFunction {
    public final float value;
    public final CollectionPredicate predicate;
    public final Config config;
    public final boolean enabled;
    public final ContentState state;
    public final EventEmitter emitter;
    public final byte mode;
    public final Slot firstSlot;
    public final Slot secondSlot;
    public final ContentBlock content;
    public final int changed;
    public final int changed1;

    public ComposeLambdaWrapper(float value, CollectionPredicate predicate, Config config, boolean enabled, ContentState state, EventEmitter emitter, int mode, Slot firstSlot, Slot secondSlot, ContentBlock content, int changed, int changed1) {
        this.value = value;
        this.predicate = predicate;
        this.config = config;
        this.enabled = enabled;
        this.state = state;
        this.emitter = emitter;
        // Only the low 8 bits of the int survive the cast, so 300 is stored as 44.
        this.mode = (byte) mode;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // unnamed.BinaryFunction
    public final Object apply(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is forced on in the first set, so a stored changed of 4 goes in as 5. changed1
        // goes in as stored.
        int changedFlags = FlagUtils.update(this.changed | 1);
        int changedFlags1 = FlagUtils.update(this.changed1);
        ContentState contentState = this.state;
        EventEmitter eventEmitter = this.emitter;
        Slot slot = this.firstSlot;
        Slot slot2 = this.secondSlot;
        ContentBlock contentBlock = this.content;
        byte modeValue = this.mode;
        ContentRenderer.render(this.value, this.predicate, this.config, this.enabled, contentState, eventEmitter, modeValue, slot, slot2, contentBlock, composeScope, changedFlags, changedFlags1);
        return kotlin.Unit.INSTANCE;
    }
}
