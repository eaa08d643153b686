package unnamed;

/** Where composed content is placed within the space it is given. */
public class LayoutPlacement {
}
