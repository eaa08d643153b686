package unnamed;

import java.io.OutputStream;
import java.util.HashMap;

/** Where encoded values go: the stream, and the encoders of objects and of plain values by class. */
public final class EncodingWriter {
    public final OutputStream output;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    public EncodingWriter(OutputStream output, HashMap objectEncoders, HashMap valueEncoders) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }
}
