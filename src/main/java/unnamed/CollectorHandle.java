package unnamed;

/** The collector that a suspended flow collection hands its values to. */
public interface CollectorHandle {
}
