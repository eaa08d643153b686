package unnamed;

/** Turns a parsed response into the future of what the request wanted. */
public interface ResponseTransform extends CollectionPredicate {
}
