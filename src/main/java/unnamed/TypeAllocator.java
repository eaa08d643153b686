package unnamed;

/** Makes an instance of a class without running any of its constructors. */
public abstract class TypeAllocator {
    public abstract Object allocate(Class type) throws Exception;
}
