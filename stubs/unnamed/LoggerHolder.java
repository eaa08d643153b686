package unnamed;

/** Stand-in: the logger of the event reporting SDK's injected components; it is only handed on. */
public interface LoggerHolder {
}
