package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A small callback whose job its kind picks. A decoder's bitmap callback (kind 18) recycles
 * each bitmap handed back to it; the others only stand as values: the default picker request
 * callback (DEFAULT), a value policy (J), the key of a nested data store in a coroutine context
 * (NESTED_STORE_KEY) and an enum verifier of a message (VERIFIER). Kind 27 writes the lines of
 * an FTP file listing.
 */
public class BitmapCallback implements StateCallback, ContextKey {
    public static final BitmapCallback DEFAULT = new BitmapCallback((byte) 0);
    public static final BitmapCallback J = new BitmapCallback((byte) 1);
    public static final BitmapCallback NESTED_STORE_KEY = new BitmapCallback((byte) 2);
    public static final BitmapCallback VERIFIER = new BitmapCallback((byte) 3);

    public final byte kind;

    public BitmapCallback(byte kind) {
        this.kind = kind;
    }

    /** Takes back a bitmap that is no longer used. */
    public void onBitmap(Bitmap bitmap) {
        if (kind == 18 && bitmap != null) {
            bitmap.recycle();
        }
    }

    /** A listing's line for file (kind 27), as "ls -l" shows it, e.g. "-rw-------   1 user group 12 Dec 16 09:30 a.txt". */
    public String format(FtpFile file) {
        File f = file.file;
        String name = file.path.substring(file.path.lastIndexOf('/') + 1);
        return (f.isDirectory() ? "d" : "-") + (f.canRead() ? "r" : "-") + (f.canWrite() ? "w" : "-")
                + "-------   1 user group " + f.length() + " "
                + new SimpleDateFormat("MMM dd HH:mm", Locale.US).format(new Date(f.lastModified())) + " "
                + (name.isEmpty() ? "/" : name);
    }
}
