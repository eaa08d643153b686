package unnamed;

import android.database.sqlite.SQLiteDatabase;

/** An open connection to the app database, which prepares statements for the DAO queries. */
public class Database {
    public final SQLiteDatabase db;

    public Database(SQLiteDatabase db) {
        this.db = db;
    }

    public SqlStatement prepare(String sql) {
        return new SqlStatement(db, sql);
    }

    public SqlStatement query(String sql) {
        return new SqlStatement(db, sql);
    }

    public SqlStatement prepareStatement(String sql) {
        return new SqlStatement(db, sql);
    }
}
