package unnamed;

import kotlin.coroutines.Continuation;

/** Runs a collector of user input at the input priority; gives COROUTINE_SUSPENDED while it waits. */
public interface UserInputRunner {
    Object runUserInput(InputCollector collector, Continuation continuation);
}
