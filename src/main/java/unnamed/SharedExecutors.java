/*
 * Holds one static TaskExecutor, created once at class initialization.
 */
package unnamed;

public abstract class SharedExecutors {
    public static final TaskExecutor EXECUTOR;

    static {
        EXECUTOR = new TaskExecutor( new DefaultValueFactory( (byte) 24 ), (byte) 0 );
    }
}
