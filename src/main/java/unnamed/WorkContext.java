package unnamed;

/** The processor that runs the works; handed on to the task that follows a finished work. */
public interface WorkContext {
}
