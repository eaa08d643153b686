package unnamed;

/** Ties a span to an aggregate: the span ends and is reported when the aggregate's task runs. */
public final class TraceUtils {

    private TraceUtils() {
    }

    public static void attach(SignalAggregate aggregate, TraceReporter reporter, TraceSpan span, boolean successOnly) {
        AggregateTask task = aggregate.task;
        aggregate.task = new AggregateTask(aggregate, task.merger, runnable -> {
            task.executor.execute(runnable);
            span.end();
            reporter.report(span);
        });
    }
}
