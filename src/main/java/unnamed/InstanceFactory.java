package unnamed;

/** Makes view models: by class reference with extras, by class with extras, or by class alone. */
public interface InstanceFactory {

    default AppContainer createFromReference(ClassReference reference, MutableExtras extras) {
        return createWithExtras(reference.javaClass, extras);
    }

    default AppContainer createWithExtras(Class cls, MutableExtras extras) {
        return createInstance(cls);
    }

    /** A new instance through the class's no-argument constructor. */
    default AppContainer createInstance(Class cls) {
        try {
            return (AppContainer) cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + cls, e);
        }
    }
}
