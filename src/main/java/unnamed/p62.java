package unnamed;

/** A node told when the focus state under it changes. */
public interface p62 {
    void A(k72 state);
}
