package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Xml;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * File steps of the settings backup: the launcher's database and its preference file are copied
 * out to the backup folder and read back from it. From API 30 the backup folder is written through
 * the tree the user granted for it.
 */
public abstract class BackupFiles {

    /**
     * Copies the launcher database, as last written, into target.
     */
    public static void writeDatabase(LauncherSettingsActivity activity, File target) throws IOException {
        File database = activity.getDatabasePath("app_database");
        copyStream(target, new FileInputStream(database));
    }

    /**
     * Writes all of in to target, replacing it, and closes in.
     */
    public static void copyStream(File target, InputStream in) throws IOException {
        try (InputStream source = in; OutputStream out = new FileOutputStream(target)) {
            copy(source, out);
        }
    }

    public static File getPreferencesFile(Activity activity) {
        return new File(new File(activity.getApplicationInfo().dataDir, "shared_prefs"),
                activity.getPackageName() + "_preferences.xml");
    }

    /**
     * The granted tree of the backup folder, or null below API 30 or without a grant.
     */
    public static DocumentFileWrapper getBackupTree(Activity activity) {
        if (Build.VERSION.SDK_INT <= 29) {
            return null;
        }
        DocumentSession tree = LauncherUtil.findDocumentFileFromPermissions(activity, LauncherUtil.getBackupDirectory(activity));
        return tree instanceof DocumentFileWrapper ? (DocumentFileWrapper) tree : null;
    }

    /**
     * Puts temp in place of target, through tree when there is one.
     */
    public static boolean moveToBackup(File temp, File target, DocumentFileWrapper tree) {
        try {
            if (tree == null) {
                target.delete();
                if (temp.renameTo(target)) {
                    return true;
                }
                copyStream(target, new FileInputStream(temp));
                return true;
            }
            DocumentSession old = tree.findChild(target.getName());
            if (old != null) {
                old.delete();
            }
            DocumentFileWrapper created = tree.createFile("application/octet-stream", target.getName());
            if (created == null) {
                return false;
            }
            try (InputStream in = new FileInputStream(temp);
                 OutputStream out = tree.context.getContentResolver().openOutputStream(created.uri)) {
                if (out == null) {
                    return false;
                }
                copy(in, out);
            }
            return true;
        } catch (IOException e) {
            Logger3.logError("BackupStore", e);
            return false;
        }
    }

    /**
     * Copies the backup file source to target, through the granted tree from API 30. False when
     * the backup file is missing.
     */
    public static boolean readFromBackup(Activity activity, File source, File target) throws IOException {
        DocumentFileWrapper tree = getBackupTree(activity);
        if (tree == null) {
            if (!source.isFile()) {
                return false;
            }
            copyStream(target, new FileInputStream(source));
            return true;
        }
        DocumentSession child = tree.findChild(source.getName());
        if (!(child instanceof DocumentFileWrapper)) {
            return false;
        }
        InputStream in = activity.getContentResolver().openInputStream(((DocumentFileWrapper) child).uri);
        if (in == null) {
            return false;
        }
        copyStream(target, in);
        return true;
    }

    /**
     * True when the file opens as an SQLite database whose integrity check passes.
     */
    public static boolean isValidDatabase(File file) {
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor cursor = database.rawQuery("PRAGMA integrity_check", null)) {
                return cursor.moveToFirst() && "ok".equalsIgnoreCase(cursor.getString(0));
            }
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Reads a preference file as SharedPreferences writes it: a map of string, boolean, int,
     * long, float and string-set entries.
     */
    public static HashMap readPreferences(File file) throws Exception {
        HashMap values = new HashMap<>();
        try (InputStream in = new FileInputStream(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            String setName = null;
            HashSet<String> set = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    String name = parser.getAttributeValue(null, "name");
                    String value = parser.getAttributeValue(null, "value");
                    switch (tag) {
                        case "string":
                            if (set != null) {
                                set.add(parser.nextText());
                            } else {
                                values.put(name, parser.nextText());
                            }
                            break;
                        case "boolean":
                            values.put(name, Boolean.parseBoolean(value));
                            break;
                        case "int":
                            values.put(name, Integer.parseInt(value));
                            break;
                        case "long":
                            values.put(name, Long.parseLong(value));
                            break;
                        case "float":
                            values.put(name, Float.parseFloat(value));
                            break;
                        case "set":
                            setName = name;
                            set = new HashSet<>();
                            break;
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG && "set".equals(parser.getName()) && set != null) {
                    values.put(setName, set);
                    set = null;
                }
            }
        }
        return values;
    }

    /**
     * Replaces every preference with values and writes them at once; false when the write fails.
     */
    public static boolean writePreferences(SharedPreferences preferences, Map values) {
        SharedPreferences.Editor editor = preferences.edit().clear();
        for (Object item : values.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            }
        }
        return editor.commit();
    }

    /**
     * Brings back each file that was moved aside as "<file>.prerestore". restored says whether the
     * restored database had already been moved in; it is dropped either way.
     */
    public static void rollback(File[] files, boolean restored) {
        for (File file : files) {
            File moved = new File(PathStrings.withSuffix(file, new StringBuilder(), ".prerestore"));
            if (moved.exists()) {
                file.delete();
                moved.renameTo(file);
            } else if (restored && file == files[0]) {
                file.delete();
            }
        }
    }

    public static void cleanUp(File... files) {
        for (File file : files) {
            file.delete();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
    }
}
