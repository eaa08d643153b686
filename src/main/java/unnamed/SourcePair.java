package unnamed;

/** A media source's channel spec and timing parameters. */
public interface SourcePair {
    ParamSet getParams();

    SourceSpec getSpecs();
}
