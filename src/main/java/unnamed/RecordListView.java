package unnamed;

import java.util.AbstractList;

/** A read-only view of a repeated int field, each number shown as its factory converts it. */
public final class RecordListView extends AbstractList {
    public final RecordList records;
    public final ListFactory factory;

    public RecordListView(RecordList records, ListFactory factory) {
        this.records = records;
        this.factory = factory;
    }

    @Override
    public Object get(int index) {
        return factory.convert(records.getInt(index));
    }

    @Override
    public int size() {
        return records.size();
    }
}
