package unnamed;

import java.util.AbstractList;
import java.util.List;

/** A read-only list over another list, which it reads through. */
public abstract class ListBase extends AbstractList {
    public final List list;

    public ListBase(List list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
