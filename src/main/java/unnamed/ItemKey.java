package unnamed;

/** The scope of one item of a lazy list, which its content is composed in. */
public interface ItemKey {
}
