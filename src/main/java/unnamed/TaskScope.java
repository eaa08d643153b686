package unnamed;

/** The coroutine scope that a gesture or a layout's work is started in. */
public interface TaskScope {
}
