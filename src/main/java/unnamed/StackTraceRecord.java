package unnamed;

/** A thread of a crash report, as StackTraceEncoder writes it. */
public abstract class StackTraceRecord {
}
