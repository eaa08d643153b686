/*
 * Collects unrelated static helpers: app entries for a menu, zip archive listing and extraction
 * into a document tree, entry-name sanitizing and renaming, FTP directory listing and
 * reply-template expansion, sorted-array binary search, and lock-based compare-and-set on node
 * fields. Extraction and listing share a WorkSpecState with the caller: the worker checks its
 * flagged field to stop early and writes progress, the current entry name and an error message
 * resource into it. startExtraction publishes a fresh state in zipState before starting a
 * background listing thread, and zipRunning reads it. ensureFolder needs a cache already holding
 * the root under "", which extractZip seeds.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class ZipUtils {

    // Adds one menu entry per resolved app, framed by separators.
    public static final void addAppEntries(MenuBuilder menu, Context context, boolean flag, String target, long position) {
        // Nothing is added when position is unspecified or target is empty, and when no app
        // resolves not even the separators appear; the same separator instance opens and closes
        // the block, and each entry's icon gets the app's index i.
        if (!OffsetUtils.isUnspecified(position) && target.length() != 0) {
            PackageManager packageManager = context.getPackageManager();
            // Elements are later cast to ResolveInfo, so any other element type in this list
            // throws ClassCastException.
            List<?> apps = (List<?>) AppResolver.INSTANCE.query(context);
            if (!apps.isEmpty()) {
                ItemList items = menu.items;
                MenuSeparator separator = MenuSeparator.INSTANCE;
                items.add(separator);
                int size = apps.size();
                for (int i = 0; i < size; i++) {
                    ResolveInfo info = (ResolveInfo) apps.get(i);
                    MenuItemIcon icon = new MenuItemIcon(i);
                    String label = info.loadLabel(packageManager).toString();
                    LaunchAppAction action = new LaunchAppAction(context, info, flag, target, position);
                    items.add(new MenuEntry(icon, label, 0, action));
                }
                items.add(separator);
            }
        }
    }

    /**
     * Resolves a folder path recursively, creating missing folders from the top down. Example with
     * cache {"" -> root} and dir "a/b": i=1, so "a" is resolved first; its i is -1, its parent ""
     * hits the root, "a" is created and cached, then "b" is created under it. The cache must
     * already map "": otherwise "" is its own parent and the recursion never ends. If creation
     * fails, the error is reported and null is returned.
     */
    public static Uri ensureFolder(ContentResolver cr, HashMap<String, Uri> cache, String dir)
            throws FileNotFoundException {
        Uri u = cache.get(dir);
        if (u != null) return u;
        int i = dir.lastIndexOf('/');
        String parent = i < 0 ? "" : dir.substring(0, i);
        Uri parentUri = ensureFolder(cr, cache, parent);
        String name = dir.substring(i + 1);
        Uri created = DocumentsContract.createDocument(cr, parentUri, DocumentsContract.Document.MIME_TYPE_DIR, name);
        if (created == null) { Errors.report("cannot create folder " + dir); return null; }
        cache.put(dir, created);
        return created;
    }

    /**
     * Streams the archive once and writes every accepted file entry into sourceTree, creating
     * folders on demand. filter, when not null, keeps only entries whose sanitized name is in it.
     * Limits: 10000 entries, 2L<<30 = 2,147,483,648 bytes per file and 4L<<30 = 4,294,967,296
     * bytes in total, counted on uncompressed data.
     */
    public static void extractZip(ContentResolver cr, Uri zipUri, Uri sourceTree, Set<String> filter, WorkSpecState st, Charset cs) throws IOException {
        HashMap<String, Uri> folderCache = new HashMap<>();
        // Seeding "" with the root ends ensureFolder's recursion at the top of the tree.
        folderCache.put("", sourceTree);
        byte[] buf = new byte[64 * 1024];
        InputStream raw = cr.openInputStream(zipUri);
        // A missing stream is reported and the method returns without throwing.
        if (raw == null) { Errors.report("no stream"); return; }
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(raw, 64 * 1024), cs)) {
            ZipEntry ze;
            long total = 0;
            int entries = 0;
            while ((ze = zin.getNextEntry()) != null) {
                // Cancellation is checked at each entry; files already written stay in place.
                if (st.flagged) return;
                // The count includes directories and skipped entries, so the 10001st entry of any
                // kind stores the too-many message and throws.
                if (++entries > 10000) { st.backoffPolicy = R.string.ap_zip_too_many; throw new IOException("too many entries"); }
                String name = sanitizePath(ze.getName());
                // Names that sanitizePath rejects are counted in nextScheduleTime and skipped.
                if (name == null) { st.nextScheduleTime++; continue; }
                // Directory entries are skipped; folders come only from file paths, so empty
                // folders are not recreated.
                if (ze.isDirectory()) continue;
                if (filter != null && !filter.contains(name)) continue;
                st.workName = name;
                int j = name.lastIndexOf('/');
                // Example "docs/img/a.PNG": j=8, parent "docs/img", trimmed "a.PNG", ext "png",
                // whose type comes from MimeTypeMap; names without a dot or with an unknown
                // extension get the octet-stream type.
                Uri parent = ensureFolder(cr, folderCache, j < 0 ? "" : name.substring(0, j));
                String trimmed = name.substring(j + 1);
                int dot = trimmed.lastIndexOf('.');
                String ext = dot < 0 ? null : trimmed.substring(dot + 1).toLowerCase(Locale.ROOT);
                String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (mime == null) mime = "application/octet-stream";
                Uri out = DocumentsContract.createDocument(cr, parent, mime, trimmed);
                if (out == null) throw new IOException("cannot create " + trimmed);
                try (OutputStream os = cr.openOutputStream(out, "w")) {
                    if (os == null) throw new IOException("no stream");
                    long perFile = 0;
                    int r;
                    // Reads only the current entry's data and stops at its end.
                    while ((r = zin.read(buf)) > 0) {
                        perFile += r; total += r;
                        // The limit is checked before the chunk is written, so the chunk that
                        // crosses it never reaches the document.
                        if (perFile > (2L << 30) || total > (4L << 30)) { st.backoffPolicy = R.string.ap_zip_too_big; throw new IOException("too big"); }
                        os.write(buf, 0, r);
                        // periodStartTime carries the running total of bytes written so far,
                        // across all files.
                        st.periodStartTime = total;
                        // Cancelling mid-file ends the copy; the partial document is removed
                        // below.
                        if (st.flagged) break;
                    }
                } catch (IOException | RuntimeException e) {
                    // A failed write leaves no partial document; errors from the delete are
                    // swallowed so the original exception is the one rethrown.
                    try { DocumentsContract.deleteDocument(cr, out); } catch (Exception ignored) { }
                    throw e;
                }
                if (st.flagged) { DocumentsContract.deleteDocument(cr, out); return; }
                // state counts files written completely.
                st.state++;
            }
        }
    }

    /**
     * Reads every entry's data through to count its uncompressed size instead of trusting the
     * header, applying the same 10000-entry, 2 GiB-per-entry and 4 GiB-total limits as extractZip.
     * Returns null when the stream cannot be opened, and the entries collected so far when
     * cancelled.
     */
    public static ArrayList<ZipEntryInfo> listZipEntries(ContentResolver cr, Uri zipUri, WorkSpecState st, Charset cs) throws IOException {
        ArrayList<ZipEntryInfo> result = new ArrayList<>();
        byte[] buf = new byte[64 * 1024];
        InputStream raw = cr.openInputStream(zipUri);
        if (raw == null) { Errors.report("no stream"); return null; }
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(raw, 64 * 1024), cs)) {
            ZipEntry ze; long total = 0; long compressedTotal = 0;
            while ((ze = zin.getNextEntry()) != null) {
                if (st.flagged) return result;
                // Up to 10000 entries are accepted; the next one throws.
                if (result.size() >= 10000) { st.backoffPolicy = R.string.ap_zip_too_many; throw new IOException("too many entries"); }
                // Keeps both the raw name and the sanitized one, which is null for unsafe names,
                // so the caller can see what would be skipped.
                ZipEntryInfo info = new ZipEntryInfo(ze.getName(), sanitizePath(ze.getName()), ze.isDirectory());
                long perEntry = 0; int r;
                st.workName = ze.getName();
                while ((r = zin.read(buf)) > 0) {
                    perEntry += r; total += r;
                    if (total > (4L << 30) || perEntry > (2L << 30)) { st.backoffPolicy = R.string.ap_zip_too_big; throw new IOException("too big"); }
                    // A cancelled entry keeps the partial size counted so far; the next loop pass
                    // then returns.
                    if (st.flagged) break;
                }
                info.size = perEntry;
                // Progress here is the running compressed size, advanced only when the entry
                // reports it as positive.
                if (ze.getCompressedSize() > 0) { compressedTotal += ze.getCompressedSize(); st.periodStartTime = compressedTotal; }
                result.add(info);
            }
        }
        return result;
    }

    // Normalizes an entry name; returns null for absolute paths, parent references or empty names.
    public static String sanitizePath(String name) {
        // Backslashes become slashes so Windows-style names split the same way.
        String n = name.replace('\\', '/');
        // A leading slash or a drive prefix such as "C:" rejects the name.
        if (n.startsWith("/") || n.matches("^[A-Za-z]:.*")) return null;
        StringBuilder b = new StringBuilder();
        // Example "a\.\b//c.txt" becomes "a/./b//c.txt", and its parts a, ., b, "", c.txt yield
        // "a/b/c.txt"; any ".." part rejects the whole name, and "./" leaves nothing, so it
        // returns null.
        for (String part : n.split("/")) {
            if (part.isEmpty() || part.equals(".")) continue;
            if (part.equals("..")) return null;
            if (b.length() > 0) b.append('/');
            b.append(part);
        }
        return b.length() == 0 ? null : b.toString();
    }

    /**
     * Volatile so readers on other threads see the state of the most recently started extraction;
     * each startExtraction replaces it.
     */
    public static volatile WorkSpecState zipState;

    public static boolean zipRunning() {
        WorkSpecState st = zipState;
        // With no state yet this is false; otherwise the run counts as active while
        // runAttemptCount is still zero.
        return st != null && st.runAttemptCount == 0;
    }

    public static void startExtraction(Context ctx, Uri zip, Runnable done) {
        // The new state is published before the thread starts, so zipRunning sees it at once.
        WorkSpecState st = new WorkSpecState(0, zip.toString()); zipState = st;
        // The application context's resolver is taken, so the thread keeps no reference to ctx
        // itself.
        ContentResolver cr = ctx.getApplicationContext().getContentResolver();
        // Stores DialogHelper.getSize's value for the archive in lastEnqueueTime before listing
        // begins.
        st.lastEnqueueTime = DialogHelper.getSize(ctx, zip);
        new Thread(new ListTask(st, cr, zip, done, (byte) 0), "zip-list").start();
    }

    /**
     * The listing that STAT gives for parsed (MetricKey.parse's file, pattern and options) in
     * view: the folder's entries whose names match the pattern, or the file itself, a line each by
     * formatter. Names that start with '.' are listed only with option 'a'.
     */
    public static String formatListing(MultiValueHolder parsed, FileSystemAdaptor2 view, BitmapCallback formatter) {
        FtpFile file = view.getFile((String) parsed.primary);
        List<FtpFile> files = new ArrayList<>();
        if (file.isDirectory()) {
            StringBuilder regex = new StringBuilder();
            // Translates the glob to a regex: '*' becomes ".*", '?' becomes ".", brackets pass
            // through unquoted to form character classes, and every other char is quoted. Example
            // "*.tx?" gives ".*", quoted '.', 't', 'x', then ".".
            for (char c : ((String) parsed.secondary).toCharArray()) {
                regex.append(c == '*' ? ".*" : c == '?' ? "." : c == '[' || c == ']' ? String.valueOf(c)
                        : java.util.regex.Pattern.quote(String.valueOf(c)));
            }
            // Options come as a char array in tertiary; only the letter 'a' is looked for.
            boolean all = new String((char[]) parsed.tertiary).indexOf('a') != -1;
            // list() gives null when the folder cannot be read, which yields an empty listing.
            String[] names = file.file.list();
            if (names != null) {
                // Sorting gives case-sensitive String order.
                java.util.Arrays.sort(names);
                for (String name : names) {
                    // matches needs the whole name to fit the pattern, not just a part of it.
                    if ((all || !name.startsWith(".")) && name.matches(regex.toString())) {
                        files.add(view.getFile(file.getAbsolutePath() + "/" + name));
                    }
                }
            }
        } else {
            files.add(file);
        }
        StringBuilder listing = new StringBuilder();
        for (FtpFile entry : files) {
            // Each line ends with '\n'; with no matching files the result is empty.
            listing.append(formatter.format(entry)).append('\n');
        }
        return listing.toString();
    }

    // Expands {placeholders} in the reply message for the given code.
    public static String formatReply(FtpSession session, ObjectHolder t, FtpContext ftp, int code, String key, String subject) {
        MessageResource rs = ftp.messageResource;
        // The language is read from the session attribute and used to look up the message.
        String language = (String) session.ioSession.getAttribute("org.apache.ftpserver.language");
        SessionSocket isession = session.ioSession;
        String msg = rs.getMessage(key, code, language);
        // A missing message becomes empty, which then returns unchanged.
        if (msg == null) msg = "";
        int i = msg.indexOf('{', 0);
        if (i == -1) return msg;
        int j = msg.indexOf('}', 0);
        // The message is returned as is when it has no '{', or when its first '}' comes before its
        // first '{'.
        if (j == -1 || i > j) return msg;
        StringBuilder buff = new StringBuilder(128);
        buff.append(msg.substring(0, i));
        while (true) {
            // Any key not matched below leaves value null, which adds nothing to the output.
            String key2 = msg.substring(i + 1, j);
            String value = null;
            if (key2.startsWith("output.")) {
                if (key2.equals("output.msg")) value = subject;
                else if (key2.equals("output.code")) value = String.valueOf(code);
            } else if (key2.startsWith("server.")) {
                SocketAddress ad = isession.getLocalAddress();
                if (ad instanceof InetSocketAddress) {
                    InetSocketAddress localAddr = (InetSocketAddress) ad;
                    if (key2.equals("server.port")) value = String.valueOf(localAddr.getPort());
                    else if (key2.equals("server.ip")) { InetAddress ia = localAddr.getAddress(); if (ia != null) value = ia.getHostAddress(); }
                }
            } else if (key2.startsWith("request.")) {
                // With no request object, every request.* key yields "".
                if (t != null) switch (key2) {
                    case "request.line": value = (String) t.primary; break;
                    case "request.cmd": value = (String) t.secondary; break;
                    case "request.arg": value = (String) t.tertiary; break;
                } else value = "";
            } else if (key2.startsWith("stat.")) {
                ServerStats stats = ftp.statistics;
                if (key2.equals("stat.start.time")) {
                    Date d = (Date) stats.startTime;
                    // The start time is copied before use, so the shared stats Date is never
                    // handed out.
                    if (d != null) d = (Date) d.clone();
                    value = DateFormatter2.format(d.getTime());
                } else if (key2.startsWith("stat.con")) {
                    if (key2.equals("stat.con.curr")) value = String.valueOf(((AtomicInteger) stats.currentConnections).get());
                    else if (key2.equals("stat.con.total")) value = String.valueOf(((AtomicInteger) stats.totalConnections).get());
                } else if (key2.startsWith("stat.login.")) switch (key2) {
                    case "stat.login.curr": value = String.valueOf(((AtomicInteger) stats.currentLogins).get()); break;
                    case "stat.login.anon.curr": value = String.valueOf(((AtomicInteger) stats.currentAnonymousLogins).get()); break;
                    case "stat.login.total": value = String.valueOf(((AtomicInteger) stats.totalLogins).get()); break;
                    case "stat.login.anon.total": value = String.valueOf(((AtomicInteger) stats.totalAnonymousLogins).get()); break;
                } else if (key2.startsWith("stat.file")) switch (key2) {
                    case "stat.file.upload.count": value = String.valueOf(((AtomicInteger) stats.uploadCount).get()); break;
                    case "stat.file.upload.bytes": value = String.valueOf(((AtomicLong) stats.uploadBytes).get()); break;
                    case "stat.file.download.count": value = String.valueOf(((AtomicInteger) stats.downloadCount).get()); break;
                    case "stat.file.download.bytes": value = String.valueOf(((AtomicLong) stats.downloadBytes).get()); break;
                    case "stat.file.delete.count": value = String.valueOf(((AtomicInteger) stats.deleteCount).get()); break;
                } else if (key2.startsWith("stat.dir.")) {
                    if (key2.equals("stat.dir.create.count")) value = String.valueOf(((AtomicInteger) stats.dirCreateCount).get());
                    else if (key2.equals("stat.dir.delete.count")) value = String.valueOf(((AtomicInteger) stats.dirRemoveCount).get());
                }
            } else if (key2.startsWith("client.")) {
                switch (key2) {
                    // The IP is added only when the remote address is an InetSocketAddress.
                    case "client.ip": if (session.getRemoteAddress() instanceof InetSocketAddress) value = ((InetSocketAddress) session.getRemoteAddress()).getAddress().getHostAddress(); break;
                    case "client.home": value = session.getUser().home; break;
                    case "client.login.name": value = session.getUser().name; break;
                    case "client.login.time": Date d = (Date) isession.getAttribute("org.apache.ftpserver.login-time"); value = DateFormatter2.format(d.getTime()); break;
                    case "client.con.time": value = DateFormatter2.format(isession.getCreationTime()); break;
                    case "client.access.time": Date ca = (Date) isession.getAttribute("org.apache.ftpserver.last-access-time"); value = DateFormatter2.format(ca.getTime()); break;
                    // Any error while reading the default folder yields "".
                    case "client.dir": FileSystemAdaptor2 fs = session.getFileSystemView(); if (fs != null) try { value = fs.getDefault().getAbsolutePath(); } catch (Exception ex) { value = ""; } break;
                }
            }
            buff.append(value == null ? "" : value);
            // The search for the next placeholder starts after the current '}'; if no '{' follows,
            // or the next '}' comes before it, the rest of the text is added and the loop ends.
            // Example "{a} x {b}": key "a", then i=6 and k=8 append " x ", key "b", then the empty
            // tail.
            i = msg.indexOf('{', j + 1);
            if (i == -1) { buff.append(msg.substring(j + 1)); break; }
            int k = msg.indexOf('}', j + 1);
            if (k == -1 || i > k) { buff.append(msg.substring(j + 1)); break; }
            buff.append(msg.substring(j + 1, i));
            j = k;
        }
        return buff.toString();
    }

    /**
     * Searches the first size elements of a, which must be sorted ascending, and returns the index
     * of a match or ~insertion point. Example a=[1,3,5], key 4: mid 1 gives 3<4 so lo=2, mid 2
     * gives 5>4 so hi=1, and it returns ~2 = -3. With duplicates any matching index may be
     * returned.
     */
    public static final int binarySearchInt(int size, int key, int[] a) {
        int lo = 0;
        int hi = size - 1;
        while (lo <= hi) {
            // The unsigned shift halves lo+hi correctly even if the sum overflows int.
            final int mid = (lo + hi) >>> 1;
            final int midVal = a[mid];
            if (midVal < key) lo = mid + 1;
            else if (midVal > key) hi = mid - 1;
            else return mid;
        }
        return ~lo;
    }

    /**
     * The same search over long values, with the same ~insertion-point result when the key is
     * absent.
     */
    public static final int binarySearchLong(long[] a, int size, long key) {
        int lo = 0;
        int hi = size - 1;

        while (lo <= hi) {
            final int mid = (lo + hi) >>> 1;
            final long midVal = a[mid];

            if (midVal < key)      lo = mid + 1;
            else if (midVal > key) hi = mid - 1;
            else                   return mid;
        }
        return ~lo;
    }

    /**
     * Zero-length arrays have no elements to change, so one shared instance of each can serve
     * every caller.
     */
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];

    /**
     * Returns name, or "stem (n)ext" with n counting from 2, for the first form whose lower-case
     * spelling is new in used; the chosen form is added to used. Example "Photo.JPG" with
     * "photo.jpg" taken gives "Photo (2).JPG". A leading dot counts as part of the stem, so
     * ".bashrc" becomes ".bashrc (2)", and an empty name starts as "file".
     */
    public static String uniqueName(String name, HashSet<String> used) {
        if (name.isEmpty()) name = "file";
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        int i = 2; String candidate = name;
        while (!used.add(candidate.toLowerCase(Locale.ROOT)))
            candidate = StringFormatter.newBuilder(stem, " (").append(i++).append(")").append(ext).toString();
        return candidate;
    }

    /**
     * Compares by reference, not equals, and swaps only on a match; the check and the write are
     * atomic only against other code that also locks the same instance.
     */
    public boolean compareAndSetNodeB(AtomicNode instance, NodeB oldValue, NodeB newValue) {
        synchronized (instance) {
            if (instance.nodeB != oldValue) {
                return false;
            }
            instance.nodeB = newValue;
        }
        return true;
    }

    /**
     * Same reference-compare swap as above, applied to the value field.
     */
    public boolean compareAndSetValue(AtomicNode instance, Object oldValue, Object newValue) {
        synchronized (instance) {
            if (instance.value != oldValue) {
                return false;
            }
            instance.value = newValue;
        }
        return true;
    }

    /**
     * Same reference-compare swap as above, applied to the nodeE field.
     */
    public boolean compareAndSetNodeE(AtomicNode instance, NodeE oldValue, NodeE newValue) {
        synchronized (instance) {
            if (instance.nodeE != oldValue) {
                return false;
            }
            instance.nodeE = newValue;
        }
        return true;
    }

    /**
     * A plain write without the lock, unlike the compare-and-set methods above.
     */
    public void setNext(NodeE node, NodeE next) {
        node.next = next;
    }

    /**
     * Records the owning thread with a plain write, outside any lock.
     */
    public void setOwner(NodeE node, Thread currentThread) {
        node.thread = currentThread;
    }
}
