package unnamed;

/** Lets one change of an animated value run at a time: each block runs under the guard's lock. */
public final class MutationGuard {
    public static Object runExclusive(MutationGuard guard, CollectionPredicate block, Object continuation) {
        synchronized (guard) {
            return block.invoke(continuation);
        }
    }
}
