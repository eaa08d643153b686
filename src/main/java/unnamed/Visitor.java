package unnamed;

/** Visits items, each with the identifier of the key it is found under (TypedKey). */
public interface Visitor {
    void visit(Object item, String identifier);
}
