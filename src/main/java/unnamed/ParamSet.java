package unnamed;

/** The timing parameters of a media source. */
public interface ParamSet {
}
