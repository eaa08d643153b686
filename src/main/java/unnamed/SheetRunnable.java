package unnamed;

/** An action a result sheet's button runs after its click sound. */
public interface SheetRunnable extends Runnable {
}
