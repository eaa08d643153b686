package unnamed;

/** A registered parser of parameters of one type, by the type's id. */
public final class ParamsParserEntry {

    public final Object objectId;

    public ParamsParserEntry(Object objectId) {
        this.objectId = objectId;
    }
}
