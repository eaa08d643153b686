/*
 * Declares apply, which takes a SuspendContext and a value, and unwrap, which takes a single
 * value.
 */
package unnamed;

public interface Converter {
    Object apply(SuspendContext context, Object value);

    Object unwrap(Object value);
}
