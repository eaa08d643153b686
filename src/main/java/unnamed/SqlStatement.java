package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** A statement prepared by Database.prepareStatement: the same prepare, bind, step, read, close statement. */
public class SqlStatement extends Statement {
    public SqlStatement(SQLiteDatabase db, String sql) {
        super(db, sql);
    }
}
