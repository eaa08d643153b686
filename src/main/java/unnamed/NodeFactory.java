/*
 * Each create call returns a new ObjectCache and ignores both of its arguments.
 */
package unnamed;

public final class NodeFactory implements RegistryFactory {
    @Override
    public final CloseableRegistry create(ClassReference kClass, OrderedMapCopy map) {
        return new ObjectCache();
    }
}
