/*
 * Stores only whether each constant's value is nonzero; getValue rebuilds it as 1 or 0, which
 * matches both constants.
 */
package unnamed;

public enum EventType implements IntValued
{
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);
    
    public final boolean flag;
    
    private EventType(final int value) {
        this.flag = (value != 0);
    }
    
    @Override
    public final int getValue() {
        return this.flag ? 1 : 0;
    }
}
