/*
 * Gives callers one-line ways to fail with a message. Nine methods throw IllegalArgumentException,
 * eleven throw IllegalStateException (two of them add a value to the message), one throws
 * UnsupportedOperationException, and logError writes to logcat instead.
 */
package unnamed;

import android.util.Log;

/**
 * Failure helpers shared by the library code: each throws the exception its name says, so a
 * caller's code after the call only runs if the call returns. logError only logs.
 */
public final class Logger2 {

    private Logger2() {
    }

    /**
     * The methods are declared void, so the compiler does not know they never return; a caller
     * that must return a value still needs its own return or throw after the call.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void f(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void g(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWith(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * From here through raiseMissing the message is thrown as an IllegalStateException, for calls
     * made when the object is in the wrong state rather than given a bad argument.
     */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void raiseState(String message) {
        throw new IllegalStateException(message);
    }

    public static void abort(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    /** The message is followed by the offending object. */
    public static void failFor(Object subject, String message) {
        // String concatenation appends the subject's toString, and a null subject appears as the
        // text "null"; "bad item: " with subject 7 gives "bad item: 7".
        throw new IllegalStateException(message + subject);
    }

    /** The message is followed by the value that has no mapping. */
    public static void raiseMissing(Object value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void failUnsupported(String message) {
        // Thrown for operations that are refused as a whole, whatever the arguments or state.
        throw new UnsupportedOperationException(message);
    }

    public static void logError(String message, Throwable error) {
        // The tag is fixed as "Ads" whatever the caller, and the throwable's stack trace goes to
        // logcat with the message.
        Log.e("Ads", message, error);
    }
}
