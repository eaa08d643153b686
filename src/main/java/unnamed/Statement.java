/*
 * Collects bound values in a list and applies them only when SQLite compiles the statement, so
 * values bound after a query's cursor is open do not reach it.
 */
package unnamed;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.ArrayList;

/**
 * One SQL statement on the app database, in the prepare, bind, step, read, close style: bind
 * indexes start at 1 and column indexes at 0. For a query, step moves to the next row and says
 * whether there is one; any other statement runs on its first step, which returns false.
 */
public class Statement implements AutoCloseable {
    public final SQLiteDatabase db;
    public final String sql;
    private final ArrayList<Object> args = new ArrayList<>();
    private Cursor cursor;
    private boolean executed;

    public Statement(SQLiteDatabase db, String sql) {
        this.db = db;
        this.sql = sql;
    }

    /**
     * Pads the list with nulls up to index, then sets slot index minus one; binding 3 on an empty
     * list adds three nulls and fills the third, and index 0 or below throws.
     */
    private void bind(int index, Object value) {
        while (args.size() < index) {
            args.add(null);
        }
        args.set(index - 1, value);
    }

    public void bindLong(int index, long value) {
        bind(index, value);
    }

    public void bindString(int index, String value) {
        bind(index, value);
    }

    public void bindText(int index, String value) {
        bind(index, value);
    }

    public void bindNull(int index) {
        bind(index, null);
    }

    private boolean isQuery() {
        int type = DatabaseUtils.getSqlStatementType(sql);
        // WITH is matched case-insensitively on the trimmed text, so common table expressions are
        // read as queries too.
        return type == DatabaseUtils.STATEMENT_SELECT || type == DatabaseUtils.STATEMENT_PRAGMA
                || sql.trim().regionMatches(true, 0, "WITH", 0, 4);
    }

    private Cursor cursor() {
        if (cursor == null) {
            // The factory binds the arguments into the compiled query before the cursor is made;
            // the null selection args leave binding to it.
            cursor = db.rawQueryWithFactory((database, driver, table, query) -> {
                bindAll(query);
                return new SQLiteCursor(driver, table, query);
            }, sql, null, null);
        }
        return cursor;
    }

    private void bindAll(android.database.sqlite.SQLiteProgram program) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else {
                // Only the public binders fill args, so each value is null, a Long or a String.
                program.bindString(i + 1, (String) value);
            }
        }
    }

    public boolean step() {
        if (isQuery()) {
            return cursor().moveToNext();
        }
        // A non-query runs at most once per Statement, and later steps return false without
        // running it. The compiled statement is closed even if execution throws.
        if (!executed) {
            executed = true;
            android.database.sqlite.SQLiteStatement statement = db.compileStatement(sql);
            try {
                bindAll(statement);
                statement.execute();
            } finally {
                statement.close();
            }
        }
        return false;
    }

    public int getColumnCount() {
        return cursor().getColumnCount();
    }

    public String getColumnName(int column) {
        return cursor().getColumnName(column);
    }

    public long getLong(int column) {
        return cursor().getLong(column);
    }

    public String getText(int column) {
        return cursor().getString(column);
    }

    public String getString(int column) {
        return cursor().getString(column);
    }

    public boolean isNull(int column) {
        return cursor().isNull(column);
    }

    @Override
    public void close() {
        if (cursor != null) {
            cursor.close();
            // Clearing the field means a later step on a query opens a new cursor from the first
            // row.
            cursor = null;
        }
    }
}
