package unnamed;

import java.util.Set;

/**
 * Helpers that context elements and map views hand their work to: looking up, dropping and joining
 * coroutine context elements, and set views that leave out what a mapper finds no key for.
 */
public final class ContextOps {

    private ContextOps() {
    }

    /** The element itself when it is stored under the key, else null. */
    public static DataStoreElement get(DataStoreElement element, ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    /** The empty context when the element is stored under the key, else the element. */
    public static CoroutineElement minusKey(DataStoreElement element, ContextKey key) {
        return element.getKey() == key ? EmptyCoroutineContext.E : element;
    }

    /** Both contexts in one; an element of the second replaces one of the first under its key. */
    public static CoroutineElement plus(CoroutineElement context, CoroutineElement other) {
        if (other == EmptyCoroutineContext.E) {
            return context;
        }
        return (CoroutineElement) other.fold(new BinaryFunction() {
            @Override
            public Object invoke(Object acc, Object element) {
                DataStoreElement added = (DataStoreElement) element;
                CoroutineElement rest = ((CoroutineElement) acc).minusKey(added.getKey());
                return rest == EmptyCoroutineContext.E ? added : new Combined(rest, added);
            }
        }, context);
    }

    /** A view of the set without the members that the mapper gives null for. */
    public static Set filter(Set set, CollectionPredicate mapper) {
        return new EntrySetView(set, mapper);
    }

    /** The hash code of a set: the sum of its members' hash codes. */
    public static int setHashCode(Set set) {
        int hash = 0;
        for (Object member : set) {
            hash += member == null ? 0 : member.hashCode();
        }
        return hash;
    }

    /** A context of more than one element: the rest of the context, then its last element. */
    static final class Combined implements CoroutineElement {
        final CoroutineElement left;
        final DataStoreElement element;

        Combined(CoroutineElement left, DataStoreElement element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public CoroutineElement get(ContextKey key) {
            CoroutineElement found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public Object fold(BinaryFunction operation, Object initial) {
            return operation.invoke(left.fold(operation, initial), element);
        }

        @Override
        public CoroutineElement plus(CoroutineElement other) {
            return ContextOps.plus(this, other);
        }

        @Override
        public CoroutineElement minusKey(ContextKey key) {
            if (element.get(key) != null) {
                return left;
            }
            CoroutineElement rest = left.minusKey(key);
            if (rest == left) {
                return this;
            }
            return rest == EmptyCoroutineContext.E ? element : new Combined(rest, element);
        }

        @Override
        public String toString() {
            return "[" + fold(new BinaryFunction() {
                @Override
                public Object invoke(Object acc, Object e) {
                    return ((String) acc).isEmpty() ? e.toString() : acc + ", " + e;
                }
            }, "") + "]";
        }
    }
}
