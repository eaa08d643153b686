package unnamed;

/** Makes the registry of a scope for a class, from the scope's definitions. */
public interface RegistryFactory {
    CloseableRegistry create(ClassReference kClass, OrderedMapCopy map);
}
