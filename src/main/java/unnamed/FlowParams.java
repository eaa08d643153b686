package unnamed;

/** The parameters that a flow producer is turned into a flow with. */
public final class FlowParams {
}
