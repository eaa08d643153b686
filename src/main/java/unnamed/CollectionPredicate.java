package unnamed;

/**
 * A function of one argument: the blocks that RoomQueryHelper runs against the open Database
 * (queries and writes of the DAOs), mappers and callbacks. invoke takes the argument and returns
 * the result, or null where there is none.
 */
public interface CollectionPredicate {
    Object invoke(Object value);

    /** A mapper's name for invoke. */
    default Object apply(Object value) {
        return invoke(value);
    }

    /** A consumer's name for invoke. */
    default void accept(Object value) {
        invoke(value);
    }

    /** A setter's name for invoke. */
    default void setValue(Object value) {
        invoke(value);
    }

    /** A transform's name for invoke. */
    default Object transform(Object value) {
        return invoke(value);
    }

    /** A widget job's name for invoke: does its work for the context. */
    default void refresh(android.content.Context context) {
        invoke(context);
    }

    /** A text layout callback's name for invoke: hands it the new layout result. */
    default Object format(Object value) {
        return invoke(value);
    }
}
