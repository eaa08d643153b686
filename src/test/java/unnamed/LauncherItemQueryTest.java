/*
 * Builds a fresh in-memory SQLite database with the two launcher tables for each test, runs
 * LauncherItemQuery against it through a Database wrapper, and checks both what the query returns
 * and what it leaves in the tables. openDatabase runs before each test and closeDatabase after it,
 * so rows inserted by one test never reach the next. One form of the query looks up a start-menu
 * tile by package and activity. Another form, built with a different trailing byte, writes
 * resource names into view items and returns null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher's item queries, run as RoomQueryHelper runs them: with a Database over the connection. */
@RunWith(RobolectricTestRunner.class)
public class LauncherItemQueryTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // With a null path the database lives only in memory, so closing it discards every row.
        db = SQLiteDatabase.create(null);
        // isLocked and isCurrentUser are NOT NULL integer columns that the query turns into the
        // item's booleans.
        db.execSQL("CREATE TABLE StartMenuLifeSectionTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, Name TEXT,"
                + " Package TEXT, Info TEXT, isLocked INTEGER NOT NULL DEFAULT 0, isCurrentUser INTEGER NOT NULL DEFAULT 1,"
                + " color TEXT, resourceId TEXT)");
        db.execSQL("CREATE TABLE ViewItemTable (id INTEGER PRIMARY KEY AUTOINCREMENT, label TEXT, type TEXT, pkg TEXT,"
                + " resIdName TEXT, themeResIdName TEXT)");
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void lifeTileIsFoundByPackageAndActivity() {
        // isLocked is stored as 2, not 1, and the assertion below expects true, so any non-zero
        // value must read as locked; isCurrentUser 0 must read as false.
        db.execSQL("INSERT INTO StartMenuLifeSectionTable (userId, Name, Package, Info, isLocked, isCurrentUser, color, resourceId)"
                + " VALUES (NULL, 'Mail', 'com.mail', 'com.mail.Inbox', 2, 0, '0078d7', NULL)");

        StartMenuLifeSectionItem tile = (StartMenuLifeSectionItem)
                new LauncherItemQuery("com.mail", "com.mail.Inbox", (byte) 0).invoke(new Database(db));

        assertEquals("Mail", tile.name);
        assertEquals("com.mail.Inbox", tile.info);
        assertNull(tile.userId);
        assertNull(tile.resourceId);
        assertTrue(tile.isLocked);
        assertFalse(tile.isCurrentUser);
        assertEquals("0078d7", tile.color);
        // A different activity finds no row, and neither does a null package; in both cases the
        // query returns null instead of throwing.
        assertNull(new LauncherItemQuery("com.mail", "com.mail.Other", (byte) 0).invoke(new Database(db)));
        assertNull(new LauncherItemQuery(null, "com.mail.Inbox", (byte) 0).invoke(new Database(db)));
    }

    @Test
    public void recycleBinIconIsUpdatedOnlyOnTheSystemIcon() {
        // Both rows share the label, but only this one has type SystemIcon and the recycle-bin
        // package; the second row checks that the update is filtered.
        db.execSQL("INSERT INTO ViewItemTable (label, type, pkg) VALUES ('Recycle Bin', 'SystemIcon', 'computer.recycle.bin')");
        db.execSQL("INSERT INTO ViewItemTable (label, type, pkg) VALUES ('Recycle Bin', 'AppFolderIcon', 'x')");

        // This form of the query returns null, so its effect is read straight from the table
        // afterwards.
        assertNull(new LauncherItemQuery("recycle_bin", "rec_empty", (byte) 5).invoke(new Database(db)));

        // Ordering by id reads the rows in insertion order, so the SystemIcon row comes first.
        Cursor rows = db.rawQuery("SELECT resIdName, themeResIdName FROM ViewItemTable ORDER BY id", null);
        try {
            rows.moveToNext();
            assertEquals("recycle_bin", rows.getString(0));
            assertEquals("rec_empty", rows.getString(1));
            rows.moveToNext();
            // The AppFolderIcon row keeps a null resIdName, which shows that only the matching row
            // was updated.
            assertTrue(rows.isNull(0));
        } finally {
            rows.close();
        }
    }
}
