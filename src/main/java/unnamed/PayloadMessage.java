/*
 * A lite message with a digest and a list of chunks. dynamicMethod answers the runtime's
 * operations by ordinal, handing back the message info, new instances, a builder, the shared
 * default or a cached parser. The static block creates and registers the default instance that
 * most cases depend on.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A protobuf message carrying an encrypted payload: the digest of the plain message and the
 * encrypted chunks it was split into.
 */
public final class PayloadMessage extends ContinuationArg {
    private static final PayloadMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private ByteSlice digest;
    private ArrayList chunks = new ArrayList();

    @Override
    public final Object dynamicMethod(int methodToInvoke, ContinuationArg arg0) {
        // Ordinal 1 has no case, so it falls to default along with any unknown ordinal.
        switch (LayoutFactory.methodOrdinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 2:
                // Names the two fields, digest and chunks, for the message info built around the
                // default instance.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"digest", "chunks"});
            case 3:
                return new PayloadMessage();
            case 4:
                return new ServiceProxy(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read once into a local. It is checked again under the
                // class lock, so threads that race here still create only one parser and all of
                // them see it.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (PayloadMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new InstanceParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for any ordinal not handled above.
                throw null;
        }
    }

    public static ServiceProxy newBuilder() {
        return (ServiceProxy) DEFAULT_INSTANCE.createBuilder();
    }

    public final ByteSlice getDigest() {
        return digest;
    }

    public final void setDigest(ByteSlice value) {
        // getClass() throws NullPointerException on null, so a null digest is refused here.
        value.getClass();
        this.digest = value;
    }

    public final List getChunks() {
        return chunks;
    }

    /** Adds a chunk; the list is copied first, so a message built from this one keeps its own. */
    public final void addChunk(ByteSlice value) {
        value.getClass();
        ArrayList copy = new ArrayList(chunks);
        copy.add(value);
        this.chunks = copy;
    }

    static {
        // DEFAULT_INSTANCE must be set before registration and before any dynamicMethod call,
        // because the info, builder, default and parser cases all use it.
        PayloadMessage instance = new PayloadMessage();
        DEFAULT_INSTANCE = instance;
        ContinuationArg.registerDefault(PayloadMessage.class, instance);
    }
}
