package unnamed;

/** Receives a load's result. */
public interface ResultConsumer2 {
    void accept(MapHolder result);
}
