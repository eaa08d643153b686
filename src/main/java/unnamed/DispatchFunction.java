/*
 * Implements a one-argument function whose kind picks one of four behaviors, using target and
 * extra as the two objects it works on. Kind 0 completes a future from a finished job or an error.
 * Kind 1 picks the motion spec for a state transition. Kind 2 signals a channel when a name
 * matches a file. The default kind closes a queue and fails every pending update still in it. Each
 * branch returns KotlinUnit.a except kind 1, which returns a MotionSpec.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.CancellationException;

public final class DispatchFunction extends AbstractFunction implements CollectionPredicate {
  public final byte kind;
  public final Object target;
  public final Object extra;

  public DispatchFunction(Object target, Object extra, byte kind) {
    super(1);
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object arg) {
    byte mode = this.kind;
    KotlinUnit unit = KotlinUnit.a;
    Object second = this.extra;
    Object first = this.target;
    // The kind set at construction fixes what arg, target and extra must be; a mismatch fails at
    // the cast.
    switch (mode) {
      case 0 -> {
        Throwable error = (Throwable) arg;
        FutureCompleter completer = (FutureCompleter) first;
        // A null error means the job finished normally, so its completed value goes into the
        // completer.
        if (error != null) {
          if (error instanceof CancellationException) {
            completer.cancelled = true;
            PendingFuture future = completer.future;
            // The completer's references are cleared only if the delegate future was actually
            // cancelled.
            if (future != null && future.delegate.cancel(true)) {
              completer.key = null;
              completer.future = null;
              completer.cancelFuture = null;
            }
          } else {
            completer.setException(error);
          }
        } else {
          completer.set(((DeferredJob) second).getCompleted());
        }
        return unit;
      }
      case 1 -> {
        StateTransition segment = (StateTransition) arg;
        EnterState preEnter = EnterState.PreEnter;
        EnterState visible = EnterState.Visible;
        MotionSpec spec = null;
        // Between PreEnter and Visible the enter effect's spec is used, between Visible and
        // PostExit the exit effect's spec; a missing config or spec falls back to
        // Transitions.DEFAULT_SPEC.
        if (segment.isBetween(preEnter, visible)) {
          EffectConfig config = ((EnterEffect) first).data.config;
          if (config != null && (spec = config.spec) != null) {
            return spec;
          }
          spec = Transitions.DEFAULT_SPEC;
        } else if (segment.isBetween(visible, EnterState.PostExit)) {
          EffectConfig config = ((ExitEffect) second).data.config;
          if (config != null && (spec = config.spec) != null) {
            return spec;
          }
          spec = Transitions.DEFAULT_SPEC;
        } else {
          spec = Transitions.DEFAULT_SPEC;
        }
        return spec;
      }
      case 2 -> {
        if (ComparisonUtils.areEqual((String) arg, ((File) first).getName())) {
          AppDatabaseDao sink = (AppDatabaseDao) second;
          // Tries a non-blocking offer first; only a FailedResult falls through to sending by a
          // blocking run of SendTask.
          Object sendResult = sink.channel.offer(unit);
          if (!(sendResult instanceof FailedResult)) {
            KotlinUnit sent = (KotlinUnit) sendResult;
          } else {
            SendTask task = new SendTask(sink, null,  (byte) 10);
            Object value = ((ChannelOutcome)BlockingRunner.run(EmptyContext.INSTANCE, task)).holder;
          }
        }
        return unit;
      }
      default -> {
        Throwable error = (Throwable) arg;
        ((SwitchFunction)first).apply(error);
        AppDatabaseDao dao = (AppDatabaseDao) second;
        MessageQueue queue = dao.channel;
        // The queue is closed before draining, and each entry polled afterwards is failed.
        queue.close(error, false);
        KotlinUnit next;
        do {
          // valueOrNull yields null once the queue has no entry left, and that null ends the loop.
          Object pending = ChannelOutcome.valueOrNull(queue.poll());
          PendingUpdate update = (PendingUpdate) pending;
          if (pending != null) {
            ResultDeferred ack = update.ack;
            Throwable cause = error;
            if (error == null) {
              // With no error given, a CancellationException stands in as the cause, so every ack
              // still completes exceptionally.
              cause =
                  new CancellationException(
                      "DataStore scope was cancelled before updateData could complete");
            }
            ack.completeWith(new CompletedExceptionally(cause, false));
            next = unit;
          } else {
            next = null;
          }
        } while (next != null);
        return unit;
      }
    }
  }
}
