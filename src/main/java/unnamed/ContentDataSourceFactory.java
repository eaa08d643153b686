/*
 * Creates ContentUriLoader instances that read the shared ContentResolver and notify flag from
 * this factory, since each loader is handed the factory itself.
 */
package unnamed;

import android.content.ContentResolver;

public final class ContentDataSourceFactory implements ContentLoaderFactory {

    public final ContentResolver contentResolver;
    public final boolean notifyOnChange;
    public final byte kind;

    public ContentDataSourceFactory(ContentResolver contentResolver, boolean notifyOnChange, byte kind) {
        this.kind = kind;
        this.notifyOnChange = notifyOnChange;
        this.contentResolver = contentResolver;
    }

    @Override
    public final ContentLoader createDataSource(ThemeBinding mimeType) {
        // Every kind value, including ones other than 0 and 1, yields a ContentUriLoader built on
        // this factory.
        switch (kind) {
            case 0:
                return new ContentUriLoader(this);
            case 1:
                return new ContentUriLoader(this);
            default:
                return new ContentUriLoader(this);
        }
    }
}
