package unnamed;

/** A function of one argument that is handed on where a CollectionPredicate is taken. */
public interface ObjectCallback extends CollectionPredicate {
}
