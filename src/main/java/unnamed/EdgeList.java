/*
 * Thin ListBase subclass over the given list; toString always returns "Edge".
 */
package unnamed;

import java.util.List;

public final class EdgeList extends ListBase {
    @Override
    public final String toString() {
        return "Edge";
    }

    public EdgeList(List list) {
        super(list);
    }
}
