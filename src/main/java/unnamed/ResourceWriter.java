package unnamed;

import java.io.File;

/** Writes a decoded resource to a file, and says how it writes it. */
public interface ResourceWriter {
    boolean writeBitmap(Object resource, File output, EncodeFormat format);

    int getFormat(EncodeFormat format);
}
