package unnamed;

/** How a TaskHandle's awaitWith waits for its result. */
public final class WaitOptions {
}
