package unnamed;

/** A repeated field of ints (such as enum numbers) of a lite message. */
public interface RecordList extends ProtoList {
    int getInt(int index);
}
