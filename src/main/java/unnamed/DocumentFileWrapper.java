package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * A document inside a granted tree. Each query goes to the document provider, so the answers
 * follow changes made by other apps.
 */
public final class DocumentFileWrapper extends DocumentSession {
    public final Context context;
    public Uri uri;

    public DocumentFileWrapper(DocumentSession parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final String getName() {
        return DocumentUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    /**
     * Null for a folder, whose provider type is the directory type.
     */
    @Override
    public final String getType() {
        String type = DocumentUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(type) ? null : type;
    }

    @Override
    public final boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(
                DocumentUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public final boolean isFile() {
        String type = DocumentUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE);
        return !DocumentsContract.Document.MIME_TYPE_DIR.equals(type) && !TextUtils.isEmpty(type);
    }

    /**
     * Readable when the app holds read permission on the URI and the provider reports a type.
     */
    @Override
    public final boolean canRead() {
        return context.checkCallingOrSelfUriPermission(uri, 1) == 0
                && !TextUtils.isEmpty(DocumentUtils.queryString(context, uri, DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    @Override
    public final boolean exists() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            DocumentUtils.closeQuietly(cursor);
        }
    }

    @Override
    public final boolean delete() {
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final long length() {
        return DocumentUtils.queryLong(context, uri, DocumentsContract.Document.COLUMN_SIZE, 0L);
    }

    @Override
    public final long lastModified() {
        return DocumentUtils.queryLong(context, uri, DocumentsContract.Document.COLUMN_LAST_MODIFIED, 0L);
    }

    @Override
    public final DocumentSession[] listFiles() {
        ContentResolver resolver = context.getContentResolver();
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
        ArrayList<DocumentSession> children = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                children.add(new DocumentFileWrapper(this, context,
                        DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0))));
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            DocumentUtils.closeQuietly(cursor);
        }
        return children.toArray(new DocumentSession[0]);
    }

    @Override
    public final DocumentFileWrapper createFile(String mimeType, String displayName) {
        try {
            Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
            return created != null ? new DocumentFileWrapper(this, context, created) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final DocumentFileWrapper createDirectory(String displayName) {
        return createFile(DocumentsContract.Document.MIME_TYPE_DIR, displayName);
    }
}
