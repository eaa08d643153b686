package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Database jobs as RoomQueryHelper runs them: each block is invoked with a Database over the open
 * connection, and its statements bind from 1, read columns from 0 and run on the first step.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE HiddenAppPackageTable (id INTEGER PRIMARY KEY AUTOINCREMENT, Name TEXT,"
                + " Package TEXT, isCurrentUser INTEGER NOT NULL DEFAULT 1)");
        db.execSQL("CREATE TABLE ThemeInfoTable (id INTEGER PRIMARY KEY AUTOINCREMENT, drawableID INTEGER,"
                + " pkgName TEXT, info TEXT, bg_id INTEGER, iconName TEXT)");
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    private static HiddenAppEntry hidden(String name, String packageName, boolean currentUser) {
        HiddenAppEntry entry = new HiddenAppEntry();
        entry.name = name;
        entry.packageName = packageName;
        entry.isCurrentUser = currentUser;
        return entry;
    }

    @Test
    public void savingHiddenAppsWritesOneRowEachWithNullsAndUserFlag() {
        List<HiddenAppEntry> list = new ArrayList<>(Arrays.asList(
                hidden("Mail", "com.mail", true), hidden(null, "com.work.notes", false)));

        new SafeWrapper(null, list, (byte) 22).invoke(new Database(db));
        // The restore path hands the same rows over as an array.
        new SafeWrapper(null, new Object[] {hidden("Maps", "com.maps", true)}, (byte) 23).invoke(new Database(db));

        Cursor rows = db.rawQuery("SELECT Name, Package, isCurrentUser FROM HiddenAppPackageTable ORDER BY id", null);
        try {
            assertEquals(3, rows.getCount());
            rows.moveToNext();
            assertEquals("Mail", rows.getString(0));
            assertEquals("com.mail", rows.getString(1));
            assertEquals(1, rows.getInt(2));
            rows.moveToNext();
            assertTrue(rows.isNull(0));
            assertEquals("com.work.notes", rows.getString(1));
            assertEquals(0, rows.getInt(2));
            rows.moveToNext();
            assertEquals("com.maps", rows.getString(1));
        } finally {
            rows.close();
        }
    }

    @Test
    public void themeIconsAreKeyedByPackageAndActivityWhenThereIsOne() {
        db.execSQL("INSERT INTO ThemeInfoTable (drawableID, pkgName, info, bg_id, iconName)"
                + " VALUES (7, 'com.mail', 'com.mail.Inbox', 3, 'ic_mail')");
        db.execSQL("INSERT INTO ThemeInfoTable (drawableID, pkgName, info, bg_id, iconName)"
                + " VALUES (NULL, 'com.maps', NULL, NULL, 'ic_maps')");

        @SuppressWarnings("unchecked")
        List<ThemeResourceEntry> icons = (List<ThemeResourceEntry>) new ThemeIconQuery((byte) 27).invoke(new Database(db));

        assertEquals(2, icons.size());
        ThemeResourceEntry mail = icons.get(0);
        assertEquals("com.mail/com.mail.Inbox", mail.key);
        assertEquals("ic_mail", mail.value);
        assertEquals(7, mail.drawableId);
        assertEquals(3, mail.bgId);
        ThemeResourceEntry maps = icons.get(1);
        assertEquals("com.maps", maps.key);
        assertNull(maps.activityName);
        assertEquals(0, maps.drawableId);
    }
}
