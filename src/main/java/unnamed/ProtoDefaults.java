package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Defaults of the protocol-buffer messages: strings are UTF-8. */
public final class ProtoDefaults {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private ProtoDefaults() {
    }
}
