package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** Reads the data at a URI. */
public interface ContentLoader {
    InputStream open(Uri uri) throws IOException;
}
