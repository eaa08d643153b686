package unnamed;

import java.util.List;

/** Works out a value from a node's data and the current items. */
public interface ItemResolver {
    Object resolve(Object data, List items);
}
