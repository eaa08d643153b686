package unnamed;

/** Stand-in for the ads SDK's signal message that tasks add their signals to; primary is a Store. */
public class TaskSpec extends ContinuationBase2 {
    public TaskSpec(Store signals) {
        super(signals);
    }
}
