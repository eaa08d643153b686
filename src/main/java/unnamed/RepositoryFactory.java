/*
 * Keeps the six objects it is given, typed only as Object, in final fields set once by the
 * constructor; the class has no methods and neither checks nor calls any of them.
 */
package unnamed;

/** Provides the repository, from its context, configuration, helper, store, source and image providers. */
public final class RepositoryFactory {

    public final Object args;
    public final Object config;
    public final Object helper;
    public final Object storeFactory;
    public final Object sourceProvider;
    public final Object imageProvider;

    public RepositoryFactory(Object args, Object config, Object helper, Object storeFactory, Object sourceProvider, Object imageProvider) {
        this.args = args;
        this.config = config;
        this.helper = helper;
        this.storeFactory = storeFactory;
        this.sourceProvider = sourceProvider;
        this.imageProvider = imageProvider;
    }
}
