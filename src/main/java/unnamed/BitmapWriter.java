package unnamed;

import java.io.File;

/** Writes a bitmap resource to a file in a format. */
public interface BitmapWriter {
    boolean write(BitmapResource resource, File output, EncodeFormat format);
}
