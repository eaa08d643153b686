package unnamed;

/** Shortens a stack trace that is too long to keep. */
public interface StackTraceTrimmer {

    StackTraceElement[] trimStackTrace(StackTraceElement[] trace);
}
