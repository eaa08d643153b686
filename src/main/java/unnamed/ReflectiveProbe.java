package unnamed;

import java.lang.reflect.Method;

/**
 * Reads a signal by calling a static method, found by its class and method names, and records
 * what it gives into the builder (intercept does that for each kind of probe).
 */
public abstract class ReflectiveProbe {
    public final String className;
    public final String methodName;
    public final RecordBuilder builder;
    public final ProbeConfig config;
    public final Trace2 trace;

    public ReflectiveProbe(String className, String methodName, RecordBuilder builder, ProbeConfig config, Trace2 trace) {
        this.className = className;
        this.methodName = methodName;
        this.builder = builder;
        this.config = config;
        this.trace = trace;
    }

    public abstract void intercept(Method method, RecordBuilder builder);

    /** Finds the method and records its signal. */
    public Object call() throws ReflectiveOperationException {
        Method method = config.classLoader.loadClass(className).getMethod(methodName);
        intercept(method, builder);
        return null;
    }
}
