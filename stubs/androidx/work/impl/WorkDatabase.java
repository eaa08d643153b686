/*
 * Stand-in for WorkManager's WorkDatabase (WorkManager's runtime is not in the build; the work
 * runtime pieces that the app carries are its own) under the renamed members its callers use: the
 * work database's open connection, its transaction (b begins, s marks it successful, o ends it)
 * and its tables (z the work specs, y the progress, A the tags), whose queries run on it.
 */
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import unnamed.Database;
import unnamed.ProgressDao;
import unnamed.WorkSpecDao2;
import unnamed.WorkTagDao;

public class WorkDatabase extends Database {

    public WorkDatabase(SQLiteDatabase db) {
        super(db);
    }

    public void b() {
        db.beginTransaction();
    }

    public void s() {
        db.setTransactionSuccessful();
    }

    public void o() {
        db.endTransaction();
    }

    public WorkSpecDao2 z() {
        return new WorkSpecDao2(this);
    }

    public ProgressDao y() {
        return new ProgressDao(this);
    }

    public WorkTagDao A() {
        return new WorkTagDao(this);
    }
}
