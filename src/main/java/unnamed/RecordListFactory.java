package unnamed;

/** The converter of a PreferenceProto's repeated enum field (kind tells which field). */
public final class RecordListFactory extends ListFactory {
    public final byte kind;

    public RecordListFactory(byte kind) {
        this.kind = kind;
    }
}
