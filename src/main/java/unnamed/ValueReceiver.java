package unnamed;

import java.util.function.IntConsumer;

/**
 * Told which entry of a list was chosen; as an IntConsumer, it takes an option picker's index.
 */
public interface ValueReceiver extends IntConsumer {
    void onIndexChosen(int index);

    @Override
    default void accept(int index) {
        onIndexChosen(index);
    }
}
