package unnamed;

/**
 * What a drag does as it moves: the move (an offset packed as two floats, x in the high half) is
 * added to the running offset.
 */
public final class DragUpdateAction implements CollectionPredicate {
    public final LongRef dragOffset;
    public final ServiceBundle scope;
    public final byte kind;

    public DragUpdateAction(LongRef dragOffset, ServiceBundle scope, byte kind) {
        this.dragOffset = dragOffset;
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object dragAmount) {
        long amount = (Long) dragAmount;
        long offset = dragOffset.value;
        float x = Float.intBitsToFloat((int) (offset >> 32)) + Float.intBitsToFloat((int) (amount >> 32));
        float y = Float.intBitsToFloat((int) offset) + Float.intBitsToFloat((int) amount);
        dragOffset.value = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
        return KotlinUnit.a;
    }
}
