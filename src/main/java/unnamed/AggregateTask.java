package unnamed;

/** Runs the merger once every future of the aggregate is done. */
public final class AggregateTask implements Runnable {

    public final SignalAggregate aggregate;
    public final SignalMerger merger;
    public final SignalExecutor executor;

    public AggregateTask(SignalAggregate aggregate, SignalMerger merger, SignalExecutor executor) {
        this.aggregate = aggregate;
        this.merger = merger;
        this.executor = executor;
    }

    @Override
    public void run() {
        this.executor.execute(this.merger);
    }
}
