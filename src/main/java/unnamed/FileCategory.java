package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.File;

/**
 * A media category of the file explorer, listed from the MediaStore rather than from a folder.
 * folderName is the library that holds the category's files when they cannot be listed here.
 */
public enum FileCategory {
    IMAGES(R.drawable.ic_fmg_folder_pictures, R.string.pictures, "Pictures",
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null),
    VIDEOS(R.drawable.ic_fmg_folder_videos, R.string.videos, "Videos",
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null),
    AUDIO(R.drawable.ic_fmg_folder_music, R.string.music, "Music",
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null),
    DOCUMENTS(R.drawable.ic_fmg_folder_documents, R.string.documents, "Documents",
            MediaStore.Files.getContentUri("external"), "mime_type IN (?, ?, ?, ?, ?, ?, ?)",
            new String[]{"application/pdf", "text/plain", "application/msword",
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    "application/vnd.ms-excel",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                    "application/vnd.ms-powerpoint"}),
    APKS(R.drawable.filetype_apk, R.string.apps, "Downloads",
            MediaStore.Files.getContentUri("external"), "_data LIKE ?", new String[]{"%.apk"});

    public static final FileCategory[] ALL = values();

    public final int icon;
    public final int title;
    public final String folderName;
    public final Uri contentUri;
    public final String selection;
    public final String[] selectionArgs;

    FileCategory(int icon, int title, String folderName, Uri contentUri, String selection, String[] selectionArgs) {
        this.icon = icon;
        this.title = title;
        this.folderName = folderName;
        this.contentUri = contentUri;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /**
     * From API 33 the media categories need their own read permission, and documents and APKs
     * need all-files access from API 30. Older releases need the storage read permission.
     */
    public boolean isAccessible(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        if (this == DOCUMENTS || this == APKS) {
            if (sdk >= 30) {
                return Environment.isExternalStorageManager();
            }
        } else if (sdk >= 33) {
            String permission = this == IMAGES ? Manifest.permission.READ_MEDIA_IMAGES
                    : this == VIDEOS ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_MEDIA_AUDIO;
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Newest first. Null when the provider cannot be queried.
     */
    public Cursor query(Context context, String[] projection) {
        return context.getContentResolver().query(contentUri, projection, selection, selectionArgs,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
    }

    /**
     * A row counts when its path names an existing file. Unless hidden files are shown, paths with
     * a folder or name that starts with a dot are left out.
     */
    public static boolean accepts(String path, boolean showHidden) {
        if (path == null || !new File(path).isFile()) {
            return false;
        }
        return showHidden || !path.contains("/.");
    }
}
