package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * Maps external-storage document URIs back to file paths. A document id has the form
 * "volume:relative/path": "primary" is the shared storage, and any other volume is mounted at
 * /storage/volume. "primary:Download/a.txt" gives "/storage/emulated/0/Download/a.txt".
 */
public abstract class UriPathResolver {

    /**
     * Works for tree URIs and for document URIs of the external storage provider; null for any
     * other URI.
     */
    public static String resolvePath(Context context, Uri uri) {
        if (uri == null || !"com.android.externalstorage.documents".equals(uri.getAuthority())) {
            return null;
        }
        String documentId;
        try {
            documentId = DocumentsContract.isDocumentUri(context, uri) ? DocumentsContract.getDocumentId(uri)
                    : DocumentsContract.getTreeDocumentId(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = documentId.indexOf(':');
        if (colon < 0) {
            return null;
        }
        String volume = documentId.substring(0, colon);
        String base = "primary".equalsIgnoreCase(volume)
                ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/storage/" + volume;
        return toPath(base, documentId.substring(colon + 1));
    }

    /**
     * The path of uri's document below basePath, which is where its volume is mounted.
     */
    public static String toPath(String basePath, Uri uri) {
        String documentId = DocumentsContract.getDocumentId(uri);
        int colon = documentId.indexOf(':');
        return toPath(basePath, colon < 0 ? "" : documentId.substring(colon + 1));
    }

    private static String toPath(String basePath, String relative) {
        return relative.isEmpty() ? basePath : new File(basePath, relative).getAbsolutePath();
    }
}
