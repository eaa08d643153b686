/*
 * A single AsyncTransform whose behaviour is chosen by kind. Each branch casts target to the type
 * that branch expects.
 */
package unnamed;

public final class LambdaFunction implements AsyncTransform {
    public final byte kind;
    public final Object target;

    public LambdaFunction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final AsyncResult apply(Object input) {
        switch (this.kind) {
            case 0: {
                ServiceClient serviceClient = (ServiceClient) this.target;
                int code = ((CodedException) input).statusCode;
                // handleFailure is called only for status codes in this fixed list, and only while
                // the client's status is not complete. Every other code is ignored, and the branch
                // always returns the completed future.
                if ((code == 29501 || code == 29537 || code == 29538 || code == 29539 || code == 29540
                        || code == 29541 || code == 29542 || code == 29543 || code == 29544)
                        && !serviceClient.status.isComplete()) {
                    serviceClient.handleFailure();
                }
                return ImmediateFutures.COMPLETED;
            }
            case 1: {
                Uploader uploader = (Uploader) this.target;
                Request request = ((Request) input);
                // The task is wrapped in a DelayedFuture and run on the provider's executor. That
                // same future is returned, so callers observe its result.
                ResultTask task = new ResultTask(uploader, request, (byte) 21);
                TaskExecutor executor = ((ExecutorProvider) uploader.provider).getExecutor();
                DelayedFuture handler = new DelayedFuture(task);
                executor.execute(handler);
                return handler;
            }
            // Any kind other than 0 or 1 lands here. The input is ignored and the holder's
            // supplier result is wrapped.
            default: {
                FutureHolder holder = (FutureHolder) this.target;
                Void unused = (Void) input;
                return StringCaseUtils.wrap((AsyncResult) holder.supplier.get());
            }
        }
    }
}
