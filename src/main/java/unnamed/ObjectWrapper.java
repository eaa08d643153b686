/*
 * Final BaseWrapper subclass that forwards a value and its WrapperContext unchanged to the parent.
 */
package unnamed;

public final class ObjectWrapper extends BaseWrapper {
    public ObjectWrapper(Object value, WrapperContext context) {
        super(value, context);
    }
}
