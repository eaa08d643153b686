package unnamed;

/**
 * The errors that the code raises, as static helpers; an instance, picked by kind, is a task
 * continuation that passes its task's result on, or reads a piece of app metadata.
 */
public final class Errors implements Task2.Continuation {
    public final byte kind;

    public Errors(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object then(Task2 task) {
        return task.isSuccessful() ? task.getResult() : null;
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(Class type, String message) {
        throw new IllegalArgumentException(message + type.getName());
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void rethrow(Exception e) {
        throw new RuntimeException(e);
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }
}
