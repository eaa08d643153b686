package unnamed;

import android.database.Cursor;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A result and state holder that several jobs share. Kind 4 is the outcome of arranging a home
 * page (placed and unplaced items); the database form is the theme-info store (ThemeInfoTable);
 * the activity form carries the activity to a recycle-bin count; kind 26 is a media period's
 * listeners; kind 6 carries a palette request's task and items.
 */
public final class LayoutResult implements ResultHandler2 {
    public final byte kind;
    public Object placed;
    public Object unplaced;
    public Object activity;
    public Object db;
    public Object database;
    public Object assignments;
    public Object future;
    public Object factor;
    public Object point;
    public Object listeners;
    public Object mediaPeriodId;
    public Object owner;
    public Object items;
    public boolean flag;
    /** Packed width (high 32 bits) and height (low 32 bits). */
    public long size;
    /** The theme entries last read by loadTheme; refresh drops them. */
    public List theme;

    public LayoutResult(byte kind) {
        this.kind = kind;
        this.placed = new ArrayList();
        this.unplaced = new ArrayList();
        this.assignments = new HashMap();
    }

    public LayoutResult(MainActivity activity) {
        this.kind = (byte) 0;
        this.activity = activity;
    }

    public LayoutResult(AppDatabase_Impl database) {
        this.kind = (byte) 1;
        this.db = database;
        this.database = database;
    }

    public LayoutResult(byte kind, CopyOnWriteArrayList listeners, Object mediaPeriodId, boolean flag) {
        this.kind = kind;
        this.listeners = listeners;
        this.mediaPeriodId = mediaPeriodId;
        this.flag = flag;
    }

    public LayoutResult(byte kind, MainUiTask owner, List items, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.flag = flag;
    }

    /** As a text's layout: its paragraph, which gives the characters' boxes. */
    public ParagraphLayout layoutPaths;

    public Bounds getBoundingBox(int offset) {
        return layoutPaths.getBoundingBox(offset);
    }

    public TextDirectionKind getDirection(int offset) {
        return layoutPaths.getDirection(offset);
    }

    /** Kind 6: the palette of a notified app's themed icon colours its items. */
    @Override
    public void handle(MaxItemSelector palette) {
        ((MainActivity) ((MainUiTask) owner).target).applyPicked((List) items, palette);
    }

    /** The applied theme's icon entries from ThemeInfoTable, read once until refresh. */
    public synchronized List loadTheme() {
        if (theme == null) {
            ArrayList entries = new ArrayList();
            Cursor cursor = ((AppDatabase_Impl) database).getWritableDatabase()
                    .rawQuery("SELECT drawableID, pkgName, info FROM ThemeInfoTable", null);
            try {
                while (cursor.moveToNext()) {
                    ThemeResourceEntry entry = new ThemeResourceEntry();
                    entry.drawableId = cursor.getInt(0);
                    entry.pkgName = cursor.getString(1);
                    entry.info = cursor.getString(2);
                    entries.add(entry);
                }
            } finally {
                cursor.close();
            }
            theme = entries;
        }
        return theme;
    }

    /** Drops the entries read so far, so that the next loadTheme reads the new theme. */
    public synchronized void refresh() {
        theme = null;
    }

    /** Deletes every entry of ThemeInfoTable: no theme is applied any more. */
    public synchronized void clear() {
        ((AppDatabase_Impl) database).getWritableDatabase().execSQL("DELETE FROM ThemeInfoTable");
        theme = null;
    }
}
