package unnamed;

import kotlin.coroutines.Continuation;

/** Runs jobs one at a time, the more urgent first. */
public interface PriorityRunner {
    Object run(InputPriority priority, Object job, Continuation continuation);
}
