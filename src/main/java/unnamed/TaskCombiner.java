package unnamed;

import java.util.Map;

/**
 * Tasks that are already settled (with a result or a failure), and the composable that hands a
 * provided local value to its content.
 */
public final class TaskCombiner {
    private TaskCombiner() {
    }

    public static Task2 forResult(Object result) {
        return Task2.forResult(result);
    }

    public static Task2 forException(Exception exception) {
        Task2 task = new Task2();
        task.setException(exception);
        return task;
    }

    public static Task2 failed(Exception exception) {
        return forException(exception);
    }

    /** Composes content with the provided value in force. */
    public static void provide(Object provided, BinaryFunction content, ComposerImpl composer, int changed) {
        composer.startRestartGroup(-1350970552);
        Map.Entry<?, ?> value = (Map.Entry<?, ?>) provided;
        Map<Object, Object> locals = composer.currentLocals().values;
        Object previous = locals.put(value.getKey(), value.getValue());
        content.invoke(composer, (changed >> 3) & 14);
        locals.put(value.getKey(), previous);
        composer.endRestartGroup();
    }
}
