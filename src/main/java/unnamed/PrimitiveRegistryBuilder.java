package unnamed;

import java.util.HashMap;

/** Collects primitive constructors and wrapper factories before a registry is made from them. */
public final class PrimitiveRegistryBuilder {
    public final HashMap constructors = new HashMap();
    public final HashMap wrapperFactories = new HashMap();
}
