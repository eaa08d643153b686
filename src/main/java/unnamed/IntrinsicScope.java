package unnamed;

/** Where intrinsic sizes are asked for: the layout direction. */
public interface IntrinsicScope {
    Options getLayoutDirection();
}
