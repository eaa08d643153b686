package unnamed;

/** Which side an intrinsic measurement asks about. */
public enum IntrinsicDimension {
    Width,
    Height
}
