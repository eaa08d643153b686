package unnamed;

/** Something that produces its values as a flow. */
public interface FlowProducer {
    ProducerFlow toFlowProducer(FlowParams params);
}
