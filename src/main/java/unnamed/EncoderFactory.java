/*
 * Creates EventTransport instances that share the factory's ConnectionRequest and
 * TransportBackend. It accepts only the payload encodings in the set it was built with.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements TransportProvider {
    public final Set supportedEncodings;
    public final ConnectionRequest compressor;
    public final TransportBackend writer;

    public EncoderFactory(Set set, ConnectionRequest connectionRequest, TransportBackend transportBackend) {
        this.supportedEncodings = set;
        this.compressor = connectionRequest;
        this.writer = transportBackend;
    }

    @Override
    public final EventTransport createEncoder(String str, PayloadEncoding payloadEncoding, PayloadTransformer payloadTransformer) {
        Set set = this.supportedEncodings;
        // The check uses the set's own contains, so equality follows PayloadEncoding's equals. An
        // unsupported encoding throws an IllegalArgumentException whose message lists the accepted
        // set.
        if (set.contains(payloadEncoding)) {
            return new EventTransport(this.compressor, str, payloadEncoding, payloadTransformer, this.writer);
        }
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", payloadEncoding, set));
    }
}
