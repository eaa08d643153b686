package unnamed;

/** A suspending build of event metadata; resuming its ResumeState re-enters execute with it. */
public interface EventMetadataBuilder {
    Object execute(Object argument, ContinuationBase continuation);
}
