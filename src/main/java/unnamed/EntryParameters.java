package unnamed;

/** The parameters of the kind of key that a TypedEntry holds. */
public final class EntryParameters extends Session2 {
}
