package unnamed;

/**
 * Cancels a waiting task: token holds the task (value) that completes when the wait is to end, and
 * a TaskSource made from the token hears of it.
 */
public final class CancellationSource {
    public final MultiTypeHolder token = new MultiTypeHolder(new Task2(), (byte) 0);
}
