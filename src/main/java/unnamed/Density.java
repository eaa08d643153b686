package unnamed;

/** The screen density, as the insets read it: M turns pixels into dp. */
public interface Density extends Input {
    default float M(int px) {
        return toDp(px);
    }
}
