/*
 * Opens content URIs as input streams through the content resolver held by the factory that
 * created this loader.
 */
package unnamed;

import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Reads content URIs through the content resolver of the factory that made it. */
public final class ContentUriLoader implements ContentLoader {
    public final ContentDataSourceFactory factory;

    public ContentUriLoader(ContentDataSourceFactory factory) {
        this.factory = factory;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        InputStream stream = factory.contentResolver.openInputStream(uri);
        // The resolver can return null, which is turned into FileNotFoundException. Callers
        // therefore get either a non-null stream or an IOException.
        if (stream == null) {
            throw new FileNotFoundException("Could not open input stream for: " + uri);
        }
        return stream;
    }
}
