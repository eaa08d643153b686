package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** An open connection to the app database, which prepares statements for the DAO queries. */
public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public Statement prepare(String sql) {
        return new Statement(db, sql);
    }

    public Statement query(String sql) {
        return new Statement(db, sql);
    }

    public SqlStatement prepareStatement(String sql) {
        return new SqlStatement(db, sql);
    }
}
