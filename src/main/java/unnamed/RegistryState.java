package unnamed;

import java.util.HashMap;

/** The registered serializers and parsers of keys and parameters. */
public final class RegistryState {

    public final HashMap serializers = new HashMap();
    public final HashMap parsers = new HashMap();
    public final HashMap legacySerializers = new HashMap();
    public final HashMap legacyParsers = new HashMap();
}
