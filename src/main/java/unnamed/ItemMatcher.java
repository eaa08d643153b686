package unnamed;

/** Tells whether an item id is matched, or held. */
public interface ItemMatcher {
    boolean matches(int id);

    boolean contains(int id);
}
