package unnamed;

/** Serializes parameters of one class with its function. */
public final class ClassBoundSerializer {
    public final Class parametersClass;
    public final CollectionPredicate function;

    public ClassBoundSerializer(Class parametersClass, CollectionPredicate function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
