package unnamed;

/**
 * A splitter: the strategy that cuts strings into parts.
 */
public class PointerEventData {

    public final Object strategy;

    public PointerEventData(SplitStrategy strategy) {
        this.strategy = strategy;
    }
}
