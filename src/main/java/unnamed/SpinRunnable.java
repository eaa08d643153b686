package unnamed;

/** An action a result sheet's spin button runs after its click sound. */
public interface SpinRunnable extends Runnable {
}
