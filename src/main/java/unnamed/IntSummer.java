/*
 * BiFunction that unboxes two Integers and returns their sum, which wraps around on int overflow.
 */
package unnamed;

import java.util.function.BiFunction;

public final class IntSummer implements BiFunction {
    @Override public Object apply(Object o, Object o2) {
        return Integer.sum((Integer)o, (Integer)o2);
    }
}
