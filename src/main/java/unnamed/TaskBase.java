package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Stand-in for the ads SDK's signal task: it finds the SDK method it calls through its host, then
 * execute adds its signal to the spec's message (state). The host finds no method here (the
 * names are encoded), so a task with a method to call adds nothing.
 */
public class TaskBase implements Callable<Void> {
    public final TaskHost host;
    public final String encodedClass;
    public final String encodedMethod;
    public final ContinuationBase2 state;
    public final int thread;
    public final int id;
    public Method method;

    public TaskBase(TaskHost host, String encodedClass, String encodedMethod, TaskSpec spec, int thread, int id) {
        this.host = host;
        this.encodedClass = encodedClass;
        this.encodedMethod = encodedMethod;
        this.state = spec;
        this.thread = thread;
        this.id = id;
    }

    public TaskBase() {
        this(null, null, null, null, 0, 0);
    }

    /** Adds this task's signal; a task that adds none writes nothing. */
    public void execute() throws IllegalAccessException, InvocationTargetException {
    }

    @Override
    public Void call() throws Exception {
        method = host != null ? host.findMethod(encodedClass, encodedMethod) : null;
        if (method != null) {
            execute();
        }
        return null;
    }
}
