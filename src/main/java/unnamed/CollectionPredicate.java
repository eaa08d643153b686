package unnamed;

/**
 * A function of one argument: the blocks that RoomQueryHelper runs against the open Database
 * (queries and writes of the DAOs), mappers and callbacks. invoke takes the argument and returns
 * the result, or null where there is none.
 */
public interface CollectionPredicate {
    Object invoke(Object value);
}
