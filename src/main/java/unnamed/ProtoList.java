package unnamed;

import java.util.List;

/** A repeated field of a lite message: a list that may be made immutable, copied to grow. */
public interface ProtoList extends List {
    /** A mutable copy of this list with room for capacity elements. */
    ProtoList mutableCopyWithCapacity(int capacity);
}
