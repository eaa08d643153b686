package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

/**
 * A file or folder reached through the storage access framework, addressed by a document URI.
 * parent is the folder it was listed from, or null for one opened straight from a URI.
 */
public abstract class DocumentSession {
    public final DocumentSession parent;

    public DocumentSession(DocumentSession parent) {
        this.parent = parent;
    }

    /**
     * A tree URI opens the tree's root document; a document URI inside a tree opens that
     * document.
     */
    public static DocumentFileWrapper fromUri(Context context, Uri uri) {
        String documentId = DocumentsContract.isDocumentUri(context, uri)
                ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        return new DocumentFileWrapper(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
    }

    public abstract String getName();

    public abstract String getType();

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    public abstract boolean canRead();

    public abstract boolean exists();

    public abstract boolean delete();

    public abstract long length();

    public abstract long lastModified();

    public abstract DocumentSession[] listFiles();

    public abstract DocumentFileWrapper createFile(String mimeType, String displayName);

    public abstract DocumentFileWrapper createDirectory(String displayName);

    /**
     * The first child whose display name equals name, or null.
     */
    public DocumentSession findChild(String name) {
        for (DocumentSession child : listFiles()) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }
}
