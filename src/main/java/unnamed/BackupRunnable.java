/*
 * Runs one of three background jobs for the settings screen, chosen by kind: it writes a backup of
 * the app database and the preferences file into the backup directory, checks whether a complete
 * backup is there, or restores both from it. Each job ends by posting a DispatchTask2 to the
 * activity's UI thread. That task carries the same kind, this runnable and a result flag, so
 * result handling happens on the main thread after the file work. Writing goes through timestamped
 * temporary files that are then moved into place. Restore stages copies as ".restore" files, moves
 * the live database files aside as ".prerestore", and rolls back if a rename or preference write
 * fails.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

public final class BackupRunnable implements Runnable
{
    /**
     * Selects the job in run(): 0 writes a backup, 1 checks for one, and any other value restores.
     */
    public final byte kind;
    public final LauncherSettingsActivity activity;

    public BackupRunnable(LauncherSettingsActivity activity1, byte kind1)
    {
        kind = kind1;
        activity = activity1;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        case 0:
        {
            // write the backup to temporary files first, then move them into place
            boolean success = true;
            File backupDir = DialogUtils.getBackupDirectory(activity);
            if (!backupDir.exists())
            {
                backupDir.mkdirs();
                DialogUtils.scanFileAsync(activity, backupDir);
            }
            File databaseBackup = new File(DialogUtils.getBackupDirectory(activity), "");
            File preferencesBackup = new File(DialogUtils.getBackupDirectory(activity), "WinXPref2");
            // The suffix carries the current time in milliseconds, so a time of 1234 gives names
            // ending in ".1234.tmp" and a later run gets different temporary names.
            String suffix = "." + System.currentTimeMillis() + ".tmp";
            File databaseTemp = new File(backupDir, databaseBackup.getName() + suffix);
            File preferencesTemp = new File(backupDir, preferencesBackup.getName() + suffix);
            // The labeled block lets a failed write skip the move step with break write and still
            // reach the UI callback below.
            write:
            {
                try
                {
                    BackupFiles.writeDatabase(activity, databaseTemp);
                    BackupFiles.copyStream(preferencesTemp, new FileInputStream(BackupFiles.getPreferencesFile(activity)));
                }
                catch (Exception exception)
                {
                    Log.e("BackupStore", "backup could not be written: " + exception.getMessage());
                    // Both temporaries are deleted even when only the second copy failed, so no
                    // partial temporary file stays in the backup directory.
                    databaseTemp.delete();
                    preferencesTemp.delete();
                    success = false;
                    break write;
                }
                // The document tree is fetched once and shared by both moves.
                DocumentFileWrapper tree = BackupFiles.getBackupTree(activity);
                // The || short-circuits: if the database move fails, the preferences move is not
                // attempted, and either failure sets success to false.
                if (!BackupFiles.moveToBackup(databaseTemp, databaseBackup, tree)
                        || !BackupFiles.moveToBackup(preferencesTemp, preferencesBackup, tree))
                {
                    success = false;
                }
                // The temporaries are deleted whatever the move result, so a failed move does not
                // leave them in the backup directory.
                databaseTemp.delete();
                preferencesTemp.delete();
                DialogUtils.scanFileAsync(activity, databaseBackup);
                DialogUtils.scanFileAsync(activity, preferencesBackup);
            }
            // Reached after both success and failure; kind 0 tells the callback which job
            // finished.
            activity.runOnUiThread(new DispatchTask2((byte) 0, this, success));
            return;
        }

        case 1:
        {
            // a backup is complete only if both files are present
            boolean complete = false;
            File backupDir = DialogUtils.getBackupDirectory(activity);
            boolean exists = backupDir.exists();
            if (exists)
            {
                int[] requestCodes = LauncherSettingsActivity.REQUEST_CODES;
                // Above API 29 the directory is listed through the document tree, and a null tree
                // leaves complete false; at 29 and below it is listed with File.listFiles.
                if (Build.VERSION.SDK_INT > 29)
                {
                    DocumentFileWrapper tree = BackupFiles.getBackupTree(activity);
                    if (tree != null)
                    {
                        DocumentSession[] entries = tree.listFiles();
                        boolean hasDatabase = false;
                        boolean hasPreferences = false;
                        for (DocumentSession entry : entries)
                        {
                            String name = entry.getName();
                            if ("".equals(name))
                            {
                                hasDatabase = true;
                            } else if ("WinXPref2".equals(name))
                            {
                                hasPreferences = true;
                            }
                        }
                        if (hasDatabase && hasPreferences)
                        {
                            complete = true;
                        }
                    }
                } else
                {
                    // File.listFiles returns null when the directory cannot be listed, which also
                    // leaves complete false.
                    File[] files = backupDir.listFiles();
                    if (files != null)
                    {
                        boolean hasDatabase = false;
                        boolean hasPreferences = false;
                        for (File file : files)
                        {
                            if (file.getName().equals(""))
                            {
                                hasDatabase = true;
                            }
                            if (file.getName().equals("WinXPref2"))
                            {
                                hasPreferences = true;
                            }
                        }
                        if (hasDatabase && hasPreferences)
                        {
                            complete = true;
                        }
                    }
                }
            }
            // The result is posted before the cleanup below, so the UI reports the check result
            // whatever the deletion does.
            activity.runOnUiThread(new DispatchTask2((byte) 1, this, complete));
            // An existing but incomplete backup directory is deleted; File.delete removes only an
            // empty directory, so one still holding either file stays.
            if (exists && !complete)
            {
                backupDir.delete();
            }
            return;
        }

        default:
        {
            // Any kind other than 0 and 1 lands here and restores.
            boolean restored = false;
            File databasePath = activity.getDatabasePath("app_database");
            // Backup contents are first copied to ".restore" files beside the live database and
            // preferences file, so the live files are untouched until every read has succeeded.
            File databaseRestore = new File(PathStrings.withSuffix(databasePath, new StringBuilder(), ".restore"));
            File preferencesRestore = new File(BackupFiles.getPreferencesFile(activity).getPath() + ".restore");
            HashMap preferences = null;
            try
            {
                File clipboard = DialogUtils.clipboardFile;
                // The three steps run in order and stop at the first false: copy the database
                // backup, check it with isValidDatabase, then copy the preferences backup;
                // preferences stays null unless all three pass.
                if (BackupFiles.readFromBackup(activity, new File(DialogUtils.getBackupDirectory(activity), ""), databaseRestore)
                        && BackupFiles.isValidDatabase(databaseRestore)
                        && BackupFiles.readFromBackup(activity, new File(DialogUtils.getBackupDirectory(activity), "WinXPref2"), preferencesRestore))
                {
                    preferences = BackupFiles.readPreferences(preferencesRestore);
                }
            }
            catch (Exception exception)
            {
                // A failure while reading leaves preferences null, which sends control to the
                // cleanup branch below.
                StringFormatter.logError(exception, new StringBuilder("backup could not be read: "), "BackupStore");
            }
            if (preferences != null)
            {
                // The staged preferences file is no longer needed once its contents are held in
                // the map.
                preferencesRestore.delete();
                // The open database is closed before its files are renamed out from under it.
                FileExplorerApp.closeDatabase();
                // The array holds the live database path and the companion paths built with
                // PathStrings.withSuffix; index 0 is the main file that receives the restored
                // copy.
                File[] files = {databasePath, new File(PathStrings.withSuffix(databasePath, new StringBuilder(), "")),
                        new File(PathStrings.withSuffix(databasePath, new StringBuilder(), "")),
                        new File(PathStrings.withSuffix(databasePath, new StringBuilder(), "-journal"))};
                int k = 0;
                // Steps k = 0 to 3 move each file aside; when k reaches 4 the restored database
                // and preferences are installed. A failure at any step calls rollback and cleanUp
                // and leaves restored false.
                while (true)
                {
                    if (k >= 4)
                    {
                        // If the staged database cannot take the live path, rollback gets false
                        // here, while after a successful rename it gets true.
                        if (!databaseRestore.renameTo(databasePath))
                        {
                            BackupFiles.rollback(files, false);
                            BackupFiles.cleanUp(databaseRestore, preferencesRestore);
                            break;
                        }
                        SharedPreferences sharedPreferences = activity.getSharedPreferences(activity.getPackageName()
                                + "_preferences", 0);
                        // The current preferences are copied first so they can be written back if
                        // applying the restored map fails.
                        HashMap previous = new HashMap<>(sharedPreferences.getAll());
                        if (!BackupFiles.writePreferences(sharedPreferences, preferences))
                        {
                            Log.e("BackupStore", "restored preferences could not be written");
                            BackupFiles.writePreferences(sharedPreferences, previous);
                            BackupFiles.rollback(files, true);
                            BackupFiles.cleanUp(databaseRestore, preferencesRestore);
                            break;
                        }
                        // On success, companion files 1 to 3 are deleted so none from before the
                        // restore sit beside the new main file, and then every ".prerestore" copy
                        // is removed.
                        for (int j = 1; j < 4; j++)
                        {
                            files[j].delete();
                        }
                        for (int j = 0; j < 4; j++)
                        {
                            File current = files[j];
                            new File(PathStrings.withSuffix(current, new StringBuilder(), ".prerestore")).delete();
                        }
                        restored = true;
                        break;
                    }
                    // move the current database files aside before the restored copy replaces them
                    File current = files[k];
                    File moved = new File(PathStrings.withSuffix(current, new StringBuilder(), ".prerestore"));
                    // A leftover ".prerestore" file is removed first so the rename has a free
                    // target.
                    moved.delete();
                    // A missing file is skipped; only a failed rename of an existing file aborts
                    // the restore.
                    if (current.exists() && !current.renameTo(moved))
                    {
                        BackupFiles.rollback(files, false);
                        BackupFiles.cleanUp(databaseRestore, preferencesRestore);
                        break;
                    }
                    k++;
                }
            } else
            {
                BackupFiles.cleanUp(databaseRestore, preferencesRestore);
            }
            // Kind 2 reports restored, which is true only when both the database and the
            // preferences were applied.
            activity.runOnUiThread(new DispatchTask2((byte) 2, this, restored));
            return;
        }
        }
    }
}
