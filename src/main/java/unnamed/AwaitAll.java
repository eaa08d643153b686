/*
 * Starts every job in deferreds, waits until the handlers attached to them resume a single
 * continuation, and returns that continuation's result. Each job gets its own AwaitAllHandler tied
 * to the same ToolPresenter. One AwaitAllDisposer shared by all handlers is then published to each
 * of them. The counter field begins at the number of jobs. The updater reaches that field by its
 * name string, so the string must match the field's declared name.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AwaitAll {
    public static final AtomicIntegerFieldUpdater notCompletedCountUpdater = AtomicIntegerFieldUpdater.newUpdater(AwaitAll.class, "notCompletedCount$volatile");
    private volatile int notCompletedCount$volatile;
    public final Job[] deferreds;

    public AwaitAll(Job[] jobs) {
        this.deferreds = jobs;
        // A zero-length job array leaves the count at zero, and no handlers are attached.
        this.notCompletedCount$volatile = jobs.length;
    }

    public final Object awaitAll(FlowState flowState) {
        ToolPresenter toolPresenter = new ToolPresenter(1, CanvasUtil.intercepted(flowState));
        toolPresenter.initCancellability();
        Job[] jobArr = this.deferreds;
        int length = jobArr.length;
        AwaitAllHandler[] awaitAllHandlerArr = new AwaitAllHandler[length];
        int i = 0;
        while (i < length) {
            Job job = jobArr[i];
            ((StartableJob) job).start();
            AwaitAllHandler awaitAllHandler = new AwaitAllHandler(this, toolPresenter);
            awaitAllHandler.handle = CoroutineBuildersKt.attachHandler(job, true, awaitAllHandler);
            awaitAllHandlerArr[i] = awaitAllHandler;
            i++;
        }
        AwaitAllDisposer awaitAllDisposer = new AwaitAllDisposer(awaitAllHandlerArr);
        for (int i2 = 0; i2 < length; i2++) {
            AwaitAllHandler awaitAllHandler2 = awaitAllHandlerArr[i2];
            awaitAllHandler2.getClass();
            // A volatile store, so a handler running on another thread sees the disposer once it
            // is set.
            UnsafeAccess.unsafe.putObjectVolatile(awaitAllHandler2, AwaitAllHandler.disposerOffset, awaitAllDisposer);
        }
        // Dispose the handlers right away if the continuation already completed.
        if (!(UnsafeAccess.unsafe.getObjectVolatile(toolPresenter, ToolPresenter.resultOffset) instanceof CoroutineSuspended)) {
            awaitAllDisposer.dispose();
        } else {
            // While still suspended, the disposer is handed to the presenter's cancellation hook.
            toolPresenter.invokeOnCancellation(awaitAllDisposer);
        }
        return toolPresenter.getResult();
    }
}
