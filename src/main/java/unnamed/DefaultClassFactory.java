/*
 * Every creation path ends in createForClass, which returns ReflectionUtils.forClass for the
 * class. The request and the parser options serve only to reach that class.
 */
package unnamed;

public class DefaultClassFactory extends ClassFactory {
    public static DefaultClassFactory instance;

    @Override
    public final CloseableRegistry createForRequest(ClassReference request, OrderedMapCopy parserOption) {
        return createForClassWithOptions(request.javaClass, parserOption);
    }

    @Override
    public CloseableRegistry createForClassWithOptions(Class clazz, OrderedMapCopy parserOption) {
        return createForClass(clazz);
    }

    @Override
    public CloseableRegistry createForClass(Class clazz) {
        return ReflectionUtils.forClass(clazz);
    }
}
