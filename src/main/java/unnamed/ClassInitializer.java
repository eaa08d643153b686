/*
 * Provides a shared error handler whose accept always throws, and when the class loads it builds
 * one nested registration chain for RegisteredEntry.
 */
package unnamed;

public final class ClassInitializer implements ErrorHandler {

    public static final ClassInitializer INSTANCE = new ClassInitializer();

    static {
        // The chain starts from BaseEntry(1) and registers RegisteredEntry six times. Each inner
        // result is wrapped in withLevel with levels 2 through 6, and the outermost registration
        // goes to finish.
        Class<RegisteredEntry> firstClass = RegisteredEntry.class;
        Class<RegisteredEntry> secondClass = RegisteredEntry.class;
        Class<RegisteredEntry> thirdClass = RegisteredEntry.class;
        Class<RegisteredEntry> fourthClass = RegisteredEntry.class;
        Class<RegisteredEntry> fifthClass = RegisteredEntry.class;
        RegistryChain.finish(FileNames.register(RegisteredEntry.class,
                RegistryChain.withLevel(FileNames.register(fifthClass,
                RegistryChain.withLevel(FileNames.register(fourthClass, RegistryChain.withLevel(FileNames.register(thirdClass, RegistryChain.withLevel(FileNames.register(secondClass, RegistryChain.withLevel(FileNames.register(firstClass, new BaseEntry(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw FileNames.unsupported(obj);
    }
}
