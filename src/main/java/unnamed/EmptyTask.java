/*
 * Subclass of TaskBase that adds nothing; INSTANCE is a shared object for places that need an
 * empty task.
 */
package unnamed;

public final class EmptyTask extends TaskBase {
    public static final EmptyTask INSTANCE = new EmptyTask();
}
