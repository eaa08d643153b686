package unnamed;

import android.net.Uri;

import java.lang.reflect.Constructor;
import java.util.Map;

/** Makes the media extractors that can read a stream. */
public interface ExtractorFactory {

    /** The constructor of an optional extension extractor; ClassNotFoundException when it is absent. */
    Constructor getConstructor() throws Exception;

    /** The extractors to try for the uri, given the response headers. */
    ExtractorInstance[] create(Uri uri, Map headers);
}
