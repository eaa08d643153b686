package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The desktop's stored items, read back as the home screen loads them (AllViewItemsQuery). */
@RunWith(RobolectricTestRunner.class)
public class DesktopItemsQueryTest {
    private SQLiteDatabase db;

    @Before
    public void openDatabase() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE ViewItemTable (id INTEGER PRIMARY KEY AUTOINCREMENT, userId TEXT, xP INTEGER NOT NULL DEFAULT -1,"
                + " yP INTEGER NOT NULL DEFAULT -1, xL INTEGER NOT NULL DEFAULT -1, yL INTEGER NOT NULL DEFAULT -1, label TEXT,"
                + " isSet INTEGER NOT NULL DEFAULT 0, type TEXT, pkg TEXT, widgetId INTEGER NOT NULL DEFAULT 0,"
                + " useMask INTEGER NOT NULL DEFAULT 0, parentFolder TEXT, resIdName TEXT, url TEXT, useTheme INTEGER NOT NULL DEFAULT 0,"
                + " themePackage TEXT, themeResIdName TEXT, time TEXT, noti_count INTEGER NOT NULL DEFAULT 0,"
                + " folderIconIndex INTEGER NOT NULL DEFAULT 0, isHidden INTEGER NOT NULL DEFAULT 0, isLocked INTEGER NOT NULL DEFAULT 0,"
                + " isSystemWidget INTEGER NOT NULL DEFAULT 0, infoName TEXT, notiColor INTEGER NOT NULL DEFAULT 0,"
                + " isCurrentUser INTEGER NOT NULL DEFAULT 1, tintColor INTEGER NOT NULL DEFAULT -1, color TEXT,"
                + " colorPos INTEGER NOT NULL DEFAULT -1, spanX INTEGER NOT NULL DEFAULT 1, spanY INTEGER NOT NULL DEFAULT 1,"
                + " widgetWidthDp INTEGER NOT NULL DEFAULT 0, widgetHeightDp INTEGER NOT NULL DEFAULT 0,"
                + " pageNo INTEGER NOT NULL DEFAULT 0, rename TEXT, isResizeEnabled INTEGER NOT NULL DEFAULT 0)");
    }

    @After
    public void closeDatabase() {
        db.close();
    }

    @Test
    public void everyItemIsReadWithItsPlaceFlagsAndEmptyTexts() {
        db.execSQL("INSERT INTO ViewItemTable (userId, xP, yP, label, type, pkg, parentFolder, isLocked, isCurrentUser, pageNo)"
                + " VALUES ('0', 2, 3, 'Mail', 'AppIcon', 'com.mail', 'Desktop', 1, 0, 1)");
        db.execSQL("INSERT INTO ViewItemTable (label, type, parentFolder, spanX, spanY, isResizeEnabled)"
                + " VALUES ('Clock', 'WidgetIcon', 'Widgets', 2, 2, 1)");

        List<ViewItem2> items = (List<ViewItem2>) new AllViewItemsQuery((byte) 0).invoke(new Database(db));

        assertEquals(2, items.size());
        ViewItem2 mail = items.get(0);
        assertEquals("Mail", mail.label);
        assertEquals("com.mail", mail.pkg);
        assertEquals(2, mail.xP);
        assertEquals(3, mail.yP);
        assertEquals(-1, mail.xL);
        assertEquals(1, mail.pageNo);
        assertTrue(mail.isLocked);
        assertFalse(mail.isCurrentUser);
        ViewItem2 clock = items.get(1);
        assertNull(clock.userId);
        assertNull(clock.pkg);
        assertEquals("Widgets", clock.parentFolder);
        assertEquals(2, clock.spanX);
        assertTrue(clock.isResizeEnabled);
        assertTrue(clock.isCurrentUser);
    }
}
