package unnamed;

/** A registered parser of keys of one type, by the type's id. */
public final class KeyParserEntry {

    public final Object objectId;

    public KeyParserEntry(Object objectId) {
        this.objectId = objectId;
    }
}
