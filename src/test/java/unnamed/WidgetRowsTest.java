/*
 * Checks, under Robolectric, what WidgetRowWrite, WidgetRowUpdate and ViewItemTask leave in or
 * read from the ViewItemTable and SystemIdInfo tables when each is invoked with a Database
 * wrapping the test's connection. Each test inserts its rows by SQL, runs the blocks and reads the
 * columns back with plain queries. openDatabase builds both tables afresh before every test, so no
 * rows carry over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Widget and work rows as RoomQueryHelper runs their blocks: with a Database over the connection. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRowsTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        // A null cursor factory gives an in-memory database, which is dropped when closeDatabase
        // closes it.
        db = SQLiteDatabase.create(null);
        // The column defaults matter to the asserts: a row no block touches keeps xP at -1 and
        // spanX at 1.
        db.execSQL("CREATE TABLE ViewItemTable (id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, infoName TEXT, parentFolder TEXT,"
                + " widgetId INTEGER NOT NULL DEFAULT 0, isSystemWidget INTEGER NOT NULL DEFAULT 0, pageNo INTEGER NOT NULL DEFAULT 0,"
                + " xP INTEGER NOT NULL DEFAULT -1, yP INTEGER NOT NULL DEFAULT -1, xL INTEGER NOT NULL DEFAULT -1,"
                + " yL INTEGER NOT NULL DEFAULT -1, spanX INTEGER NOT NULL DEFAULT 1, spanY INTEGER NOT NULL DEFAULT 1,"
                + " widgetWidthDp INTEGER NOT NULL DEFAULT 150, widgetHeightDp INTEGER NOT NULL DEFAULT 150)");
        db.execSQL("CREATE TABLE SystemIdInfo (work_spec_id TEXT, generation INTEGER, system_id INTEGER)");
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    /**
     * Gives the eight columns in SELECT order: 0 to 3 are xP, yP, xL and yL, 4 and 5 the widget
     * size in dp, 6 and 7 the spans. If no row has that id, moveToFirst leaves the cursor before
     * the first row and getInt fails.
     */
    private int[] row(long id) {
        Cursor c = db.rawQuery("SELECT xP, yP, xL, yL, widgetWidthDp, widgetHeightDp, spanX, spanY FROM ViewItemTable WHERE id = " + id, null);
        try {
            c.moveToFirst();
            int[] values = new int[8];
            for (int i = 0; i < 8; i++) {
                values[i] = c.getInt(i);
            }
            return values;
        } finally {
            c.close();
        }
    }

    @Test
    public void widgetPlaceGoesToItsOwnRowAndOrientation() {
        // In the fresh table, AUTOINCREMENT gives these two rows ids 1 and 2: widget 7 on page 2,
        // then on page 3.
        db.execSQL("INSERT INTO ViewItemTable (pkg, parentFolder, widgetId, isSystemWidget, pageNo) VALUES ('com.clock', 'Widgets', 7, 1, 2)");
        db.execSQL("INSERT INTO ViewItemTable (pkg, parentFolder, widgetId, isSystemWidget, pageNo) VALUES ('com.clock', 'Widgets', 7, 1, 3)");

        // As the asserts expect, kind 0 sets xP and yP and kind 1 sets xL and yL on the page-2
        // row. The later write's size, 210 by 130, is the one that stays.
        new WidgetRowWrite(200, 120, 10, 20, "Widgets", true, 7, 2, (byte) 0).invoke(new Database(db));
        new WidgetRowWrite(210, 130, 30, 40, "Widgets", true, 7, 2, (byte) 1).invoke(new Database(db));
        // The asserts expect spanX 3 and spanY 2 on row 1 after this update.
        new WidgetRowUpdate(3, 2, 7, 2, "Widgets", true).invoke(new Database(db));

        int[] placed = row(1);
        assertEquals(10, placed[0]);
        assertEquals(20, placed[1]);
        assertEquals(30, placed[2]);
        assertEquals(40, placed[3]);
        assertEquals(210, placed[4]);
        assertEquals(130, placed[5]);
        assertEquals(3, placed[6]);
        assertEquals(2, placed[7]);
        // The same widget on another page keeps its place.
        assertEquals(-1, row(2)[0]);
        // Row 2 keeps the default span of 1 as well.
        assertEquals(1, row(2)[6]);
    }

    @Test
    public void systemIdIsReadForOneGenerationAndInfoNameIsSet() {
        // This is the only SystemIdInfo row: work 'w1', generation 2, system id 41.
        db.execSQL("INSERT INTO SystemIdInfo VALUES ('w1', 2, 41)");
        db.execSQL("INSERT INTO ViewItemTable (pkg) VALUES ('com.mail')");

        ProgressRecord info = (ProgressRecord) new ViewItemTask("w1", 2, (byte) 0).invoke(new Database(db));
        assertEquals(41, info.systemId);
        // Generation 3 of 'w1' has no row, so the read is expected to return null.
        assertNull(new ViewItemTask("w1", 3, (byte) 0).invoke(new Database(db)));

        // Kind 1 is expected to store this name as infoName on the table's only row, id 1.
        new ViewItemTask("com.mail.Inbox", 1, (byte) 1).invoke(new Database(db));
        Cursor c = db.rawQuery("SELECT infoName FROM ViewItemTable WHERE id = 1", null);
        try {
            c.moveToFirst();
            assertEquals("com.mail.Inbox", c.getString(0));
        } finally {
            c.close();
        }
    }
}
