package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The elements a background task runs with, such as its dispatcher. */
public final class TaskContext {
    public final List<Object> elements;

    public TaskContext(List<Object> elements) {
        this.elements = elements;
    }

    public TaskContext plus(Object element) {
        ArrayList<Object> more = new ArrayList<>(elements);
        more.add(element);
        return new TaskContext(more);
    }
}
