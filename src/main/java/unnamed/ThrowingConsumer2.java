/*
 * ErrorHandler whose shared INSTANCE throws, for every accepted object, the exception that
 * FileNames.buildException builds from it. Loading the class also runs three nested
 * FileNames.register calls on RegisteredEntry, chained through RegistryChain.
 */
package unnamed;

public final class ThrowingConsumer2
implements ErrorHandler {
    public static final ThrowingConsumer2 INSTANCE;

    static {
        INSTANCE = new ThrowingConsumer2();
        Class<RegisteredEntry> entryClass = RegisteredEntry.class;
        Class<RegisteredEntry> entryClass2 = RegisteredEntry.class;
        RegistryChain.finish(FileNames.register(RegisteredEntry.class,
                RegistryChain.withLevel(FileNames.register(entryClass2,
                        RegistryChain.withLevel(FileNames.register(entryClass, new BaseEntry(3)), 4)), 5)));
    }

    @Override
    public void accept(Object object, Object object2) {
        throw FileNames.buildException(object);
    }
}
