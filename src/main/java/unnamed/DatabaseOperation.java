/*
 * Runs one of a fixed set of small actions chosen by a byte opcode, each acting on a receiver
 * passed in at call time with one stored string as its argument. Opcodes 0 to 28 each have their
 * own branch, and any other value takes the last branch. Some branches write labels, modes or
 * values into a ConfigHolder2 or PreferenceEditor. Most branches run one SQL statement against a
 * Database receiver, binding the string as the parameter, and either delete rows or map the result
 * rows into SettingsData, AppEntry, ItemInfo or ViewItem2 objects. Two branches build strings: a
 * file path and an indented line.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Each instance is a fixed pair of opcode and string; nothing changes after construction, so one
 * instance gives the same action every time invoke is called. The receiver type each opcode
 * expects is fixed by a cast in its branch, so the caller must pair opcode and receiver correctly.
 */
public final class DatabaseOperation implements CollectionPredicate {
    /**
     * Selects the switch branch in invoke; values 0 to 28 map to their own case and anything else,
     * including negative bytes, reaches the default branch.
     */
    public final byte opcode;
    /**
     * The one argument every branch uses: a SQL bind value, a value stored into a holder or
     * editor, a path prefix, or an indent. Several delete and select branches accept null and bind
     * SQL NULL; others pass it straight to bindString or string methods.
     */
    public final String stringArg;

    /**
     * Takes the string first and the opcode second; the caller chooses which branch of invoke this
     * instance runs.
     */
    public DatabaseOperation(String stringArg, byte opcode) {
        this.opcode = opcode;
        this.stringArg = stringArg;
    }

    /**
     * Fixes the opcode at 10, so invoke always takes the PreferenceEditor branch that stores
     * stringArg under ContextHolder2.contextKey.
     */
    public DatabaseOperation(ContextHolder2 unused, String stringArg) {
        this.opcode = (byte) 10;
        this.stringArg = stringArg;
    }

    /**
     * Runs the branch chosen by opcode against receiver. Branches return Unit.INSTANCE, a Boolean,
     * a Long, a String, a list, a single mapped row or null; delete branches that end in break,
     * and opcode 10, fall through to the final return null. A receiver of the wrong type makes the
     * branch's cast throw ClassCastException before anything is written.
     */
    @Override
    public final Object invoke(Object receiver) {

        byte op = opcode;
        Unit unit = Unit.INSTANCE;
        String arg = stringArg;

        // The byte is widened to int for the switch, so negative opcodes such as -1 match no case
        // label and go to default.
        switch (op) {
            case 0:
                // Case 0 writes two values into the holder: a fresh Assertive under the
                // accessibility key and the string under the label key.
                ConfigHolder2 holder = (ConfigHolder2) receiver;

                ConfigProperty[] keys = ConfigKeys.keys;

                AccessibilityKey keyAccessibility = ConfigKeyHolder.keyAccessibility;

                ConfigProperty p3 = keys[3];

                Assertive value3 = new Assertive();
                // Calling getClass() on the key throws NullPointerException if the static field
                // was never set, so a missing key fails here instead of inside set.
                keyAccessibility.getClass();

                // The accessibility value is written before the label; both writes go to the same
                // holder.
                holder.set(keyAccessibility, value3);

                AccessibilityKey keyLabel = ConfigKeyHolder.keyLabel;

                ConfigProperty p2 = keys[2];
                keyLabel.getClass();

                // Stores the raw string, which may be null, under the label key.
                holder.set(keyLabel, arg);

                return unit;

            case 1:
                // Case 1 hands the whole label write to ConfigKeys.putLabel with the same holder
                // and string.
                ConfigKeys.putLabel((ConfigHolder2) receiver, arg);

                return unit;

            case 2:
                // Case 2 writes only the label, directly through holder.set rather than through
                // ConfigKeys.putLabel as cases 1 and 18 do.
                holder = (ConfigHolder2) receiver;

                keys = ConfigKeys.keys;

                keyLabel = ConfigKeyHolder.keyLabel;

                p2 = ConfigKeys.keys[2];
                keyLabel.getClass();

                holder.set(keyLabel, arg);

                return unit;

            case 3:
                // Case 3 returns a Boolean telling whether any dependency row lists arg as its
                // prerequisite_id.
                Database database = (Database) receiver;
                database.getClass();

                // COUNT(*)>0 makes SQLite return exactly one row holding 1 or 0, so the step below
                // normally succeeds and only the value matters.
                Statement statement = database.query("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");

                try {
                    // bindString is used without a null branch, so this opcode needs a non-null
                    // arg.
                    statement.bindString(1, arg);

                    boolean result = false;
                    // Worked case: three matching rows give COUNT 3, the comparison yields 1, and
                    // the method returns true; no matching rows give 0 and false. If step returns
                    // false the result stays false.
                    if (statement.step() && ((int) statement.getLong(0)) != 0) {
                        result = true;
                    }

                    // The boxed Boolean is returned from inside try; the finally block still
                    // closes the statement first.
                    return result;
                } finally {
                    // Closing in finally releases the statement whether bind, step or getLong
                    // throws.
                    statement.close();
                }
            case 4:
                database = (Database) receiver;
                database.getClass();

                // Case 4 collects every work_spec_id whose dependency row has arg as
                // prerequisite_id.
                statement = database.query("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");

                try {
                    statement.bindString(1, arg);

                    // An empty list, not null, is returned when nothing matches.
                    ArrayList<String> result = new ArrayList<>();

                    // Each step advances one row; rows come back in whatever order SQLite
                    // produces, since the query has no ORDER BY.
                    while (statement.step()) {
                        result.add(statement.getString(0));
                    }

                    return result;
                } finally {
                    statement.close();
                }

            case 5:
                database = (Database) receiver;
                database.getClass();

                // Case 5 returns true when the work spec given by arg has no prerequisite whose
                // workspec row has a state other than 2. A work spec with no dependency rows also
                // counts as zero and gives true.
                statement = database.query("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");

                try {

                    statement.bindString(1, arg);

                    boolean result = false;
                    // Example: two prerequisites, one in state 2 and one in state 1, give COUNT 1,
                    // so COUNT(*)=0 is 0 and the result is false; if both were in state 2 the
                    // count is 0 and the result is true.
                    if (statement.step() && ((int) statement.getLong(0)) != 0) {
                        result = true;
                    }

                    return result;
                } finally {
                    statement.close();
                }

            case 6:
                database = (Database) receiver;

                // Case 6 deletes gesture rows by gestureName and returns null through the break.
                statement = database.query("DELETE FROM GestureDataTable WHERE gestureName = ?");

                try {
                    // Binding SQL NULL makes the condition gestureName = NULL, which in SQL is
                    // never true, so a null arg deletes nothing rather than deleting rows whose
                    // name is NULL.
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }
                    // For a DELETE, a single step executes the whole statement; the boolean it
                    // returns is not needed.
                    statement.step();
                } finally {

                    statement.close();
                }
                // break leaves the switch, so this opcode returns the final null rather than Unit.
                break;

            case 7:
                database = (Database) receiver;

                // Case 7 deletes every gesture row whose Package column equals arg; null arg
                // matches no rows for the same reason as case 6.
                statement = database.query("DELETE FROM GestureDataTable WHERE Package = ?");

                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }

                    statement.step();
                } finally {

                    statement.close();
                }
                break;

            case 8:
                database = (Database) receiver;

                // Case 8 loads at most one gesture row by name and returns it as SettingsData, or
                // null if none matches.
                statement = database.query("SELECT * FROM GestureDataTable WHERE gestureName = ?");

                SettingsData settings;

                try {
                    statement.bindString(1, arg);
                    // Column positions are looked up by name once, before stepping, so the mapping
                    // below does not depend on the table's column order.
                    int columnIdIndex = CursorUtil.getColumnIndex(statement, "id");
                    int columnUserIdIndex = CursorUtil.getColumnIndex(statement, "userId");
                    int columnGestureNameIndex = CursorUtil.getColumnIndex(statement, "gestureName");
                    int columnAppNameIndex = CursorUtil.getColumnIndex(statement, "appName");
                    int columnPackageIndex = CursorUtil.getColumnIndex(statement, "Package");
                    int columnInfoIndex = CursorUtil.getColumnIndex(statement, "Info");
                    int columnGestureActionTypeIndex = CursorUtil.getColumnIndex(statement, "gestureActionType");
                    int columnIsLockedIndex = CursorUtil.getColumnIndex(statement, "isLocked");
                    int columnIsCurrentUserIndex = CursorUtil.getColumnIndex(statement, "isCurrentUser");

                    // settings stays null when the query matches no row, which is what the method
                    // then returns.
                    settings = null;
                    // Only the first matching row is read; any further rows with the same
                    // gestureName are left unread.
                    if (statement.step()) {
                        settings = new SettingsData();
                        // getLong is narrowed to int, which keeps only the low 32 bits; ids up to
                        // 2147483647 come through unchanged.
                        settings.id = (int) statement.getLong(columnIdIndex);
                        // Text columns are checked with isNull first so SQL NULL becomes Java null
                        // instead of whatever getString would give for a NULL cell.
                        if (statement.isNull(columnUserIdIndex)) {
                            settings.userId = null;
                        } else {
                            settings.userId = statement.getString(columnUserIdIndex);
                        }
                        if (statement.isNull(columnGestureNameIndex)) {
                            settings.gestureName = null;
                        } else {
                            settings.gestureName = statement.getString(columnGestureNameIndex);
                        }
                        if (statement.isNull(columnAppNameIndex)) {
                            settings.appName = null;
                        } else {
                            settings.appName = statement.getString(columnAppNameIndex);
                        }
                        if (statement.isNull(columnPackageIndex)) {
                            settings.packageName = null;
                        } else {
                            settings.packageName = statement.getString(columnPackageIndex);
                        }
                        if (statement.isNull(columnInfoIndex)) {
                            settings.info = null;
                        } else {
                            settings.info = statement.getString(columnInfoIndex);
                        }
                        if (statement.isNull(columnGestureActionTypeIndex)) {
                            settings.gestureActionType = null;
                        } else {
                            settings.gestureActionType = statement.getString(columnGestureActionTypeIndex);
                        }
                        // Integer columns serve as booleans: any value whose low 32 bits are
                        // nonzero reads as true, for example 1 or 5, and 0 reads as false.
                        settings.isLocked = ((int) statement.getLong(columnIsLockedIndex)) != 0;
                        settings.isCurrentUser = ((int) statement.getLong(columnIsCurrentUserIndex)) != 0;
                    }
                } finally {
                    statement.close();
                }

                // Returned after finally has closed the statement, so the caller gets a detached
                // object with no open cursor behind it.
                return settings;

            case 9:
                database = (Database) receiver;

                // Case 9 deletes by Package only among rows flagged as the current user.
                statement = database.query("DELETE FROM GestureDataTable WHERE Package = ? AND isCurrentUser = ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }
                    // The second parameter is fixed at 1, matching rows where isCurrentUser holds
                    // 1; rows holding 0 for the same package survive.
                    statement.bindLong(2, 1L);

                    statement.step();
                } finally {
                    statement.close();
                }
                break;

            case 10:
                // Case 10, the opcode the second constructor fixes, writes through a
                // PreferenceEditor receiver.
                PreferenceEditor editor = (PreferenceEditor) receiver;
                // The raw string is stored under ContextHolder2.contextKey first, so applyContext
                // below sees an editor that already holds it.
                editor.put(ContextHolder2.contextKey, arg);

                // The same editor and string are passed on; what applyContext adds is decided by
                // ContextHolder2.
                ContextHolder2.applyContext(editor, arg);
                // Like the delete branches, this opcode returns null rather than Unit.
                break;

            case 11:
                holder = (ConfigHolder2) receiver;

                // Cases 11 and 12 run the same two calls: the label from arg, then mode 5 on the
                // same holder.
                ConfigKeys.putLabel(holder, arg);
                // The label is written before the mode; both calls take the same holder.
                ConfigKeys.putMode(holder, 5);

                return unit;

            case 12:
                holder = (ConfigHolder2) receiver;

                // Same label-then-mode-5 sequence as case 11, reached through a different opcode
                // value.
                ConfigKeys.putLabel(holder, arg);
                ConfigKeys.putMode(holder, 5);

                return unit;

            case 13:
                holder = (ConfigHolder2) receiver;

                keys = ConfigKeys.keys;

                keyLabel = ConfigKeyHolder.keyLabel;
                p2 = keys[2];

                keyLabel.getClass();
                // Case 13 first stores arg as the label, like case 2, and then writes a second
                // key.
                holder.set(keyLabel, arg);

                AccessibilityKey accessibilityKey = ConfigKeyHolder.keyEnabled;
                p2 = keys[11];

                // A boxed Float zero is created because holder.set takes an object value; 0.0f
                // autoboxes to Float.
                Float zero = 0.0f;

                accessibilityKey.getClass();
                // The enabled key is set to 0.0 after the label, and its getClass call throws
                // NullPointerException first if that key is null.
                holder.set(accessibilityKey, zero);

                return unit;

            case 14:
                database = (Database) receiver;

                // Case 14 reads one long_value from the Preference table; `key` is quoted with
                // backticks so the column name is read as an identifier.
                statement = database.query("SELECT long_value FROM Preference where `key`=?");

                try {

                    statement.bindString(1, arg);

                    // Both conditions are needed: no row means the key is absent, and a row with
                    // NULL long_value means present but unset; either case yields null.
                    if (statement.step() && !statement.isNull(0)) {
                        return statement.getLong(0);
                    }

                    // Returning null lets callers tell a missing value from a stored 0, which
                    // would come back as Long 0 from the line above.
                    return null;

                } finally {
                    statement.close();
                }

            case 15:
                // Case 15 treats the receiver as a file name and builds a path from arg and an
                // encoded form of that name.
                String filename = (String) receiver;
                filename.getClass();

                // Uri.encode keeps letters, digits and unreserved characters such as '.', '_' and
                // '-', and %-escapes the rest, so "my file/a.txt" becomes "my%20file%2Fa.txt" with
                // no '/' left; FileNames.combine then joins arg and that result.
                return FileNames.combine(arg, Uri.encode(filename, "._-"));

            case 16:
                database = (Database) receiver;
                // Case 16 deletes rows by Package from RecentAppPackageTable; a null arg binds
                // NULL and matches no rows.
                statement = database.query("DELETE FROM RecentAppPackageTable WHERE Package = ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }
                    statement.step();
                } finally {

                    statement.close();
                }
                break;

            case 17:
                database = (Database) receiver;

                // Case 17 deletes rows whose path equals arg from RecommendedFilesTable and
                // returns null through the break.
                statement = database.query("DELETE FROM RecommendedFilesTable WHERE path = ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }

                    statement.step();
                } finally {
                    statement.close();
                }
                break;

            case 18:
                // Case 18 performs only the label write, the same call as case 1.
                ConfigKeys.putLabel((ConfigHolder2) receiver, arg);

                return unit;

            case 19:
                database = (Database) receiver;

                // Case 19 deletes StartMenuLifeSectionTable rows by Name; the Package-keyed
                // counterpart is case 20.
                statement = database.query("DELETE FROM StartMenuLifeSectionTable WHERE Name = ?");

                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }

                    statement.step();
                } finally {
                    statement.close();
                }
                break;

            case 20:
                database = (Database) receiver;

                // Case 20 deletes StartMenuLifeSectionTable rows whose Package equals arg; a null
                // arg binds NULL and deletes nothing.
                statement = database.query("DELETE FROM StartMenuLifeSectionTable WHERE Package = ?");

                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }

                    statement.step();
                } finally {
                    statement.close();
                }
                break;
            case 21:
                // Prepends the indent to a line; a blank line keeps whichever of the two is longer.
                filename = (String) receiver;
                // The receiver here is the line and arg is the indent; getClass throws
                // NullPointerException on a null line.
                filename.getClass();
                if (StringUtils.isBlank(filename)) {
                    // Example with indent of four spaces: a blank line of two spaces has length 2,
                    // which is below 4, so the indent is kept; a blank line of six spaces has
                    // length 6, so the line itself is kept.
                    if (filename.length() >= arg.length()) {
                        arg = filename;
                    }
                } else {
                    // For a non-blank line the indent goes in front: indent "  " and line "foo"
                    // give "  foo".
                    arg = arg.concat(filename);
                }
                // arg is a local copy of the field, so reassigning it above never changes
                // stringArg for later calls.
                return arg;

            case 22:
                database = (Database) receiver;

                // Case 22 deletes SystemIdInfo rows for one work_spec_id; bindString has no null
                // branch, so arg must be non-null.
                statement = database.query("DELETE FROM SystemIdInfo where work_spec_id=?");

                try {
                    statement.bindString(1, arg);

                    statement.step();
                } finally {
                    statement.close();
                }
                // Unlike the other delete branches this one returns Unit.INSTANCE, not null.
                return unit;
            case 23:
                database = (Database) receiver;

                // Case 23 loads at most one TaskBarAppPackageTable row by Name and maps it to an
                // AppEntry.
                statement = database.query("SELECT * FROM TaskBarAppPackageTable WHERE Name = ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }

                    // Column indices are looked up by name after binding and before the first
                    // step.
                    int columnIdIndex = CursorUtil.getColumnIndex(statement, "id");
                    int columnUserIdIndex = CursorUtil.getColumnIndex(statement, "userId");
                    int columnNameIndex = CursorUtil.getColumnIndex(statement, "Name");
                    int columnPackageIndex = CursorUtil.getColumnIndex(statement, "Package");
                    int columnInfoIndex = CursorUtil.getColumnIndex(statement, "Info");
                    int columnIsLockedIndex = CursorUtil.getColumnIndex(statement, "isLocked");
                    int columnIsCurrentUserIndex = CursorUtil.getColumnIndex(statement, "isCurrentUser");

                    // entry stays null when no row matches, so callers get null for an unknown
                    // name.
                    AppEntry entry = null;

                    // Only the first matching row is mapped; other rows with the same Name are
                    // ignored.
                    if (statement.step()) {

                        AppEntry entry2 = new AppEntry();

                        entry2.id = (int) statement.getLong(columnIdIndex);

                        if (statement.isNull(columnUserIdIndex)) {
                            entry2.userId = null;
                        } else {
                            entry2.userId = statement.getString(columnUserIdIndex);
                        }

                        if (statement.isNull(columnNameIndex)) {
                            entry2.name = null;
                        } else {
                            entry2.name = statement.getString(columnNameIndex);
                        }

                        if (statement.isNull(columnPackageIndex)) {
                            entry2.packageName = null;
                        } else {
                            entry2.packageName = statement.getString(columnPackageIndex);
                        }

                        if (statement.isNull(columnInfoIndex)) {
                            entry2.info = null;
                        } else {
                            entry2.info = statement.getString(columnInfoIndex);
                        }

                        // Both flags read their integer columns as booleans, true for any nonzero
                        // low 32 bits.
                        entry2.isLocked = ((int) statement.getLong(columnIsLockedIndex)) != 0;
                        entry2.isCurrentUser = ((int) statement.getLong(columnIsCurrentUserIndex)) != 0;

                        entry = entry2;

                    }

                    // Returned from inside try; the finally block closes the statement before the
                    // value reaches the caller.
                    return entry;

                } finally {
                    statement.close();
                }

            case 24:
                database = (Database) receiver;

                // Case 24 deletes TaskBarAppPackageTable rows by Name, binding arg directly, so a
                // null arg is not accepted here as it is in case 25.
                statement = database.query("DELETE FROM TaskBarAppPackageTable WHERE Name = ?");
                try {
                    statement.bindString(1, arg);

                    statement.step();
                } finally {
                    statement.close();
                }
                break;

            case 25:
                database = (Database) receiver;

                // Case 25 deletes TaskBarAppPackageTable rows by Package, binding NULL for a null
                // arg, which matches no rows.
                statement = database.query("DELETE FROM TaskBarAppPackageTable WHERE Package = ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }
                    statement.step();
                } finally {
                    statement.close();
                }
                break;

            case 26:
                database = (Database) receiver;

                // Case 26 returns every ThemeAppIconsTable row whose label equals arg, each mapped
                // into an ItemInfo.
                statement = database.query("SELECT * FROM ThemeAppIconsTable WHERE label = ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }
                    int columnIdIndex = CursorUtil.getColumnIndex(statement, "id");
                    int columnThemePkgIndex = CursorUtil.getColumnIndex(statement, "themePkg");
                    int columnThemResIdNameIndex = CursorUtil.getColumnIndex(statement, "themResIdName");
                    int columnLabelIndex = CursorUtil.getColumnIndex(statement, "label");
                    int columnTypeIndex = CursorUtil.getColumnIndex(statement, "type");

                    // An empty list is returned when nothing matches, and also when arg is null,
                    // since label = NULL is never true.
                    ArrayList<ItemInfo> list = new ArrayList<>();

                    while (statement.step()) {
                        ItemInfo info = new ItemInfo();

                        // The row's columns land in ItemInfo fields with other names: id goes to
                        // flags, themePkg to name, themResIdName to title, label to summary and
                        // type to value; callers must read them by that mapping.
                        info.flags = (int) statement.getLong(columnIdIndex);

                        if (statement.isNull(columnThemePkgIndex)) {
                            info.name = null;
                        } else {
                            info.name = statement.getString(columnThemePkgIndex);
                        }

                        if (statement.isNull(columnThemResIdNameIndex)) {
                            info.title = null;
                        } else {
                            info.title = statement.getString(columnThemResIdNameIndex);
                        }

                        if (statement.isNull(columnLabelIndex)) {
                            info.summary = null;
                        } else {
                            info.summary = statement.getString(columnLabelIndex);
                        }

                        if (statement.isNull(columnTypeIndex)) {
                            info.value = null;
                        } else {
                            info.value = statement.getString(columnTypeIndex);
                        }

                        list.add(info);

                    }

                    // The list keeps the order in which the cursor produced rows; the query sets
                    // no ORDER BY.
                    return list;

                } finally {
                    statement.close();
                }

            case 27:
                database = (Database) receiver;

                // Case 27 returns the ViewItemTable rows for one pkg, skipping rows whose
                // parentFolder is one of two fixed folder names.
                statement = database.query("SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder <> ? AND parentFolder <> ?");
                try {
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }
                    // The two excluded folder names are bound as parameters 2 and 3. Because
                    // parentFolder <> value is not true when parentFolder is NULL, rows with a
                    // NULL parentFolder are excluded as well.
                    statement.bindString(2, "Hidden Apps");
                    statement.bindString(3, "Locked Apps");
                    // All column indices are resolved once, before the loop, and reused for each
                    // row.
                    int columnIdIndex = CursorUtil.getColumnIndex(statement, "id");
                    int columnUserIdIndex = CursorUtil.getColumnIndex(statement, "userId");
                    int columnxPIndex = CursorUtil.getColumnIndex(statement, "xP");
                    int columnyPIndex = CursorUtil.getColumnIndex(statement, "yP");
                    int columnxLIndex = CursorUtil.getColumnIndex(statement, "xL");
                    int columnyLIndex = CursorUtil.getColumnIndex(statement, "yL");
                    int columnLabelIndex = CursorUtil.getColumnIndex(statement, "label");
                    int columnIsSetIndex = CursorUtil.getColumnIndex(statement, "isSet");
                    int columnTypeIndex = CursorUtil.getColumnIndex(statement, "type");
                    int columnPkgIndex = CursorUtil.getColumnIndex(statement, "pkg");
                    int columnWidgetIdIndex = CursorUtil.getColumnIndex(statement, "widgetId");
                    int columnUseMaskIndex = CursorUtil.getColumnIndex(statement, "useMask");
                    int columnParentFolderIndex = CursorUtil.getColumnIndex(statement, "parentFolder");
                    int columnResIdNameIndex = CursorUtil.getColumnIndex(statement, "resIdName");
                    int columnUrlIndex = CursorUtil.getColumnIndex(statement, "url");
                    int columnUseThemeIndex = CursorUtil.getColumnIndex(statement, "useTheme");
                    int columnThemePackageIndex = CursorUtil.getColumnIndex(statement, "themePackage");
                    int columnThemeResIdNameIndex = CursorUtil.getColumnIndex(statement, "themeResIdName");
                    int columnTimeIndex = CursorUtil.getColumnIndex(statement, "time");
                    int columnNotiCountIndex = CursorUtil.getColumnIndex(statement, "noti_count");
                    int columnFolderIconIndexIndex = CursorUtil.getColumnIndex(statement, "folderIconIndex");
                    int columnIsHiddenIndex = CursorUtil.getColumnIndex(statement, "isHidden");
                    int columnIsLockedIndex = CursorUtil.getColumnIndex(statement, "isLocked");
                    int columnIsSystemWidgetIndex = CursorUtil.getColumnIndex(statement, "isSystemWidget");
                    int columnInfoNameIndex = CursorUtil.getColumnIndex(statement, "infoName");
                    int columnNotiColorIndex = CursorUtil.getColumnIndex(statement, "notiColor");
                    int columnIsCurrentUserIndex = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                    int columnTintColorIndex = CursorUtil.getColumnIndex(statement, "tintColor");
                    int columnColorIndex = CursorUtil.getColumnIndex(statement, "color");
                    int columnColorPosIndex = CursorUtil.getColumnIndex(statement, "colorPos");
                    int columnSpanXIndex = CursorUtil.getColumnIndex(statement, "spanX");
                    int columnSpanYIndex = CursorUtil.getColumnIndex(statement, "spanY");
                    int columnWidgetWidthDpIndex = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
                    int columnWidgetHeightDpIndex = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
                    int columnPageNoIndex = CursorUtil.getColumnIndex(statement, "pageNo");
                    int columnRenameIndex = CursorUtil.getColumnIndex(statement, "rename");
                    int columnIsResizeEnabledIndex = CursorUtil.getColumnIndex(statement, "isResizeEnabled");

                    // Every matching row becomes one ViewItem2; the list is empty when none match.
                    ArrayList<ViewItem2> result = new ArrayList<>();

                    // Each pass maps the current row completely and then advances, so one
                    // ViewItem2 corresponds to exactly one row.
                    while (statement.step()) {
                        ViewItem2 entry2 = new ViewItem2();

                        // Integer columns such as id, coordinates, spans, sizes, colors and page
                        // number are narrowed from long to int, keeping the low 32 bits.
                        entry2.id = (int) statement.getLong(columnIdIndex);
                        if (statement.isNull(columnUserIdIndex)) {
                            entry2.userId = null;
                        } else {
                            entry2.userId = statement.getString(columnUserIdIndex);
                        }
                        entry2.xP = (int) statement.getLong(columnxPIndex);
                        entry2.yP = (int) statement.getLong(columnyPIndex);
                        entry2.xL = (int) statement.getLong(columnxLIndex);
                        entry2.yL = (int) statement.getLong(columnyLIndex);
                        if (statement.isNull(columnLabelIndex)) {
                            entry2.label = null;
                        } else {
                            entry2.label = statement.getString(columnLabelIndex);
                        }
                        // Boolean fields such as isSet, useMask, useTheme, isHidden, isLocked,
                        // isSystemWidget, isCurrentUser and isResizeEnabled come from integer
                        // columns, true when nonzero.
                        entry2.isSet = ((int) statement.getLong(columnIsSetIndex)) != 0;
                        if (statement.isNull(columnTypeIndex)) {
                            entry2.type = null;
                        } else {
                            entry2.type = statement.getString(columnTypeIndex);
                        }
                        if (statement.isNull(columnPkgIndex)) {
                            entry2.pkg = null;
                        } else {
                            entry2.pkg = statement.getString(columnPkgIndex);
                        }
                        entry2.widgetId = (int) statement.getLong(columnWidgetIdIndex);
                        entry2.useMask = ((int) statement.getLong(columnUseMaskIndex)) != 0;
                        if (statement.isNull(columnParentFolderIndex)) {
                            entry2.parentFolder = null;
                        } else {
                            entry2.parentFolder = statement.getString(columnParentFolderIndex);
                        }
                        if (statement.isNull(columnResIdNameIndex)) {
                            entry2.resIdName = null;
                        } else {
                            entry2.resIdName = statement.getString(columnResIdNameIndex);
                        }
                        if (statement.isNull(columnUrlIndex)) {
                            entry2.url = null;
                        } else {
                            entry2.url = statement.getString(columnUrlIndex);
                        }
                        entry2.useTheme = ((int) statement.getLong(columnUseThemeIndex)) != 0;
                        if (statement.isNull(columnThemePackageIndex)) {
                            entry2.themePackage = null;
                        } else {
                            entry2.themePackage = statement.getString(columnThemePackageIndex);
                        }
                        if (statement.isNull(columnThemeResIdNameIndex)) {
                            entry2.themeResIdName = null;
                        } else {
                            entry2.themeResIdName = statement.getString(columnThemeResIdNameIndex);
                        }
                        // time is read as text, not as a number, so it keeps whatever string form
                        // was stored, and SQL NULL stays null.
                        if (statement.isNull(columnTimeIndex)) {
                            entry2.time = null;
                        } else {
                            entry2.time = statement.getString(columnTimeIndex);
                        }
                        entry2.notiCount = (int) statement.getLong(columnNotiCountIndex);
                        entry2.folderIconIndex = (int) statement.getLong(columnFolderIconIndexIndex);
                        entry2.isHidden = ((int) statement.getLong(columnIsHiddenIndex)) != 0;
                        entry2.isLocked = ((int) statement.getLong(columnIsLockedIndex)) != 0;
                        entry2.isSystemWidget = ((int) statement.getLong(columnIsSystemWidgetIndex)) != 0;
                        if (statement.isNull(columnInfoNameIndex)) {
                            entry2.infoName = null;
                        } else {
                            entry2.infoName = statement.getString(columnInfoNameIndex);
                        }
                        entry2.notiColor = (int) statement.getLong(columnNotiColorIndex);
                        entry2.isCurrentUser = ((int) statement.getLong(columnIsCurrentUserIndex)) != 0;
                        entry2.tintColor = (int) statement.getLong(columnTintColorIndex);
                        if (statement.isNull(columnColorIndex)) {
                            entry2.color = null;
                        } else {
                            entry2.color = statement.getString(columnColorIndex);
                        }
                        entry2.colorPos = (int) statement.getLong(columnColorPosIndex);
                        entry2.spanX = (int) statement.getLong(columnSpanXIndex);
                        entry2.spanY = (int) statement.getLong(columnSpanYIndex);
                        entry2.widgetWidthDp = (int) statement.getLong(columnWidgetWidthDpIndex);
                        entry2.widgetHeightDp = (int) statement.getLong(columnWidgetHeightDpIndex);
                        entry2.pageNo = (int) statement.getLong(columnPageNoIndex);
                        if (statement.isNull(columnRenameIndex)) {
                            entry2.rename = null;
                        } else {
                            entry2.rename = statement.getString(columnRenameIndex);
                        }
                        entry2.isResizeEnabled = ((int) statement.getLong(columnIsResizeEnabledIndex)) != 0;

                        result.add(entry2);

                    }

                    // Returned from within try; finally still closes the statement first.
                    return result;

                } finally {
                    statement.close();
                }

            case 28:
                database = (Database) receiver;

                // Case 28 is case 27 without the folder filter: every ViewItemTable row for pkg,
                // including those in the two excluded folders and those with NULL parentFolder.
                statement = database.query("SELECT * FROM ViewItemTable WHERE pkg = ?");

                try {
                    // A null arg binds NULL, and pkg = NULL matches no rows, so the result is then
                    // an empty list.
                    if (arg == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, arg);
                    }

                    int columnIdIndex = CursorUtil.getColumnIndex(statement, "id");
                    int columnUserIdIndex = CursorUtil.getColumnIndex(statement, "userId");
                    int columnxPIndex = CursorUtil.getColumnIndex(statement, "xP");
                    int columnyPIndex = CursorUtil.getColumnIndex(statement, "yP");
                    int columnxLIndex = CursorUtil.getColumnIndex(statement, "xL");
                    int columnyLIndex = CursorUtil.getColumnIndex(statement, "yL");
                    int columnLabelIndex = CursorUtil.getColumnIndex(statement, "label");
                    int columnIsSetIndex = CursorUtil.getColumnIndex(statement, "isSet");
                    int columnTypeIndex = CursorUtil.getColumnIndex(statement, "type");
                    int columnPkgIndex = CursorUtil.getColumnIndex(statement, "pkg");
                    int columnWidgetIdIndex = CursorUtil.getColumnIndex(statement, "widgetId");
                    int columnUseMaskIndex = CursorUtil.getColumnIndex(statement, "useMask");
                    int columnParentFolderIndex = CursorUtil.getColumnIndex(statement, "parentFolder");
                    int columnResIdNameIndex = CursorUtil.getColumnIndex(statement, "resIdName");
                    int columnUrlIndex = CursorUtil.getColumnIndex(statement, "url");
                    int columnUseThemeIndex = CursorUtil.getColumnIndex(statement, "useTheme");
                    int columnThemepackageIndex = CursorUtil.getColumnIndex(statement, "themePackage");
                    int columnThemeResIdNameIndex = CursorUtil.getColumnIndex(statement, "themeResIdName");
                    int columnTimeIndex = CursorUtil.getColumnIndex(statement, "time");
                    int columnNotiCountIndex = CursorUtil.getColumnIndex(statement, "noti_count");
                    int columnFolderIconIndexIndex = CursorUtil.getColumnIndex(statement, "folderIconIndex");
                    int columnIsHiddenIndex = CursorUtil.getColumnIndex(statement, "isHidden");
                    int columnIsLockedIndex = CursorUtil.getColumnIndex(statement, "isLocked");
                    int columnIsSystemwidgetIndex = CursorUtil.getColumnIndex(statement, "isSystemWidget");
                    int columnInfoNameIndex = CursorUtil.getColumnIndex(statement, "infoName");
                    int columnNotiColorIndex = CursorUtil.getColumnIndex(statement, "notiColor");
                    int columnIsCurrentUserIndex = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                    int columnTintColorIndex = CursorUtil.getColumnIndex(statement, "tintColor");
                    int columnColorIndex = CursorUtil.getColumnIndex(statement, "color");
                    int columnColorPosIndex = CursorUtil.getColumnIndex(statement, "colorPos");
                    int columnSpanXIndex = CursorUtil.getColumnIndex(statement, "spanX");
                    int columnSpanYIndex = CursorUtil.getColumnIndex(statement, "spanY");
                    int columnWidgetWidthDpIndex = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
                    int columnWidgetHeightDpIndex = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
                    int columnPageNoIndex = CursorUtil.getColumnIndex(statement, "pageNo");
                    int columnRenameIndex = CursorUtil.getColumnIndex(statement, "rename");
                    int columnIsResizeEnabledIndex = CursorUtil.getColumnIndex(statement, "isResizeEnabled");

                    // Rows map to ViewItem2 the same way as in case 27, field by field.
                    ArrayList<ViewItem2> result = new ArrayList<>();

                    while (statement.step()) {
                        ViewItem2 item = new ViewItem2();
                        item.id = (int) statement.getLong(columnIdIndex);
                        if (statement.isNull(columnUserIdIndex)) {
                            item.userId = null;
                        } else {
                            item.userId = statement.getString(columnUserIdIndex);
                        }
                        item.xP = (int) statement.getLong(columnxPIndex);
                        item.yP = (int) statement.getLong(columnyPIndex);
                        item.xL = (int) statement.getLong(columnxLIndex);
                        item.yL = (int) statement.getLong(columnyLIndex);
                        if (statement.isNull(columnLabelIndex)) {
                            item.label = null;
                        } else {
                            item.label = statement.getString(columnLabelIndex);
                        }
                        item.isSet = ((int) statement.getLong(columnIsSetIndex)) != 0;
                        if (statement.isNull(columnTypeIndex)) {
                            item.type = null;
                        } else {
                            item.type = statement.getString(columnTypeIndex);
                        }
                        if (statement.isNull(columnPkgIndex)) {
                            item.pkg = null;
                        } else {
                            item.pkg = statement.getString(columnPkgIndex);
                        }
                        item.widgetId = (int) statement.getLong(columnWidgetIdIndex);
                        item.useMask = ((int) statement.getLong(columnUseMaskIndex)) != 0;
                        if (statement.isNull(columnParentFolderIndex)) {
                            item.parentFolder = null;
                        } else {
                            item.parentFolder = statement.getString(columnParentFolderIndex);
                        }
                        if (statement.isNull(columnResIdNameIndex)) {
                            item.resIdName = null;
                        } else {
                            item.resIdName = statement.getString(columnResIdNameIndex);
                        }
                        if (statement.isNull(columnUrlIndex)) {
                            item.url = null;
                        } else {
                            item.url = statement.getString(columnUrlIndex);
                        }
                        item.useTheme = ((int) statement.getLong(columnUseThemeIndex)) != 0;
                        if (statement.isNull(columnThemepackageIndex)) {
                            item.themePackage = null;
                        } else {
                            item.themePackage = statement.getString(columnThemepackageIndex);
                        }
                        if (statement.isNull(columnThemeResIdNameIndex)) {
                            item.themeResIdName = null;
                        } else {
                            item.themeResIdName = statement.getString(columnThemeResIdNameIndex);
                        }
                        if (statement.isNull(columnTimeIndex)) {
                            item.time = null;
                        } else {
                            item.time = statement.getString(columnTimeIndex);
                        }
                        item.notiCount = (int) statement.getLong(columnNotiCountIndex);
                        item.folderIconIndex = (int) statement.getLong(columnFolderIconIndexIndex);
                        item.isHidden = ((int) statement.getLong(columnIsHiddenIndex)) != 0;
                        item.isLocked = ((int) statement.getLong(columnIsLockedIndex)) != 0;
                        item.isSystemWidget = ((int) statement.getLong(columnIsSystemwidgetIndex)) != 0;
                        if (statement.isNull(columnInfoNameIndex)) {
                            item.infoName = null;
                        } else {
                            item.infoName = statement.getString(columnInfoNameIndex);
                        }
                        item.notiColor = (int) statement.getLong(columnNotiColorIndex);
                        item.isCurrentUser = ((int) statement.getLong(columnIsCurrentUserIndex)) != 0;
                        item.tintColor = (int) statement.getLong(columnTintColorIndex);
                        if (statement.isNull(columnColorIndex)) {
                            item.color = null;
                        } else {
                            item.color = statement.getString(columnColorIndex);
                        }
                        item.colorPos = (int) statement.getLong(columnColorPosIndex);
                        item.spanX = (int) statement.getLong(columnSpanXIndex);
                        item.spanY = (int) statement.getLong(columnSpanYIndex);
                        item.widgetWidthDp = (int) statement.getLong(columnWidgetWidthDpIndex);
                        item.widgetHeightDp = (int) statement.getLong(columnWidgetHeightDpIndex);
                        item.pageNo = (int) statement.getLong(columnPageNoIndex);
                        if (statement.isNull(columnRenameIndex)) {
                            item.rename = null;
                        } else {
                            item.rename = statement.getString(columnRenameIndex);
                        }
                        // Read into a local first, then stored; the value is the same nonzero test
                        // used for the other flags.
                        boolean resizeEnabled = ((int) statement.getLong(columnIsResizeEnabledIndex)) != 0;

                        item.isResizeEnabled = resizeEnabled;
                        result.add(item);
                    }
                    // The statement is closed by the finally block after this return value is
                    // computed.
                    return result;
                } finally {
                    statement.close();
                }

            // Opcodes outside 0 to 28 land here and list the ViewItemTable rows whose parentFolder
            // equals arg.
            default:
                database = (Database) receiver;

                // Unlike cases 27 and 28, this query sorts by id ascending, so items come back in
                // insertion-id order, e.g. ids 3, 7, 12.
                statement = database.query("SELECT * FROM ViewItemTable WHERE parentFolder = ? ORDER BY id ASC");

                ArrayList<ViewItem2> list;
                try {
                    // bindString is used without a null branch, so the default branch needs a
                    // non-null folder name.
                    statement.bindString(1, arg);

                    int columnIdIndex = CursorUtil.getColumnIndex(statement, "id");
                    int columnUserIdIndex = CursorUtil.getColumnIndex(statement, "userId");
                    int columnxPIndex = CursorUtil.getColumnIndex(statement, "xP");
                    int columnyPIndex = CursorUtil.getColumnIndex(statement, "yP");
                    int columnxLIndex = CursorUtil.getColumnIndex(statement, "xL");
                    int columnyLIndex = CursorUtil.getColumnIndex(statement, "yL");
                    int columnLabelIndex = CursorUtil.getColumnIndex(statement, "label");
                    int columnIsSetIndex = CursorUtil.getColumnIndex(statement, "isSet");
                    int columnTypeIndex = CursorUtil.getColumnIndex(statement, "type");
                    int columnPkgIndex = CursorUtil.getColumnIndex(statement, "pkg");
                    int columnWidgetIdIndex = CursorUtil.getColumnIndex(statement, "widgetId");
                    int columnUseMaskIndex = CursorUtil.getColumnIndex(statement, "useMask");
                    int columnParentFolderIndex = CursorUtil.getColumnIndex(statement, "parentFolder");
                    int columnResIdNameIndex = CursorUtil.getColumnIndex(statement, "resIdName");
                    int columnUrlIndex = CursorUtil.getColumnIndex(statement, "url");
                    int columnUseThemeIndex = CursorUtil.getColumnIndex(statement, "useTheme");
                    int columnThemepackageIndex = CursorUtil.getColumnIndex(statement, "themePackage");
                    int columnThemeResIdNameIndex = CursorUtil.getColumnIndex(statement, "themeResIdName");
                    int columnTimeIndex = CursorUtil.getColumnIndex(statement, "time");
                    int columnNotiCountIndex = CursorUtil.getColumnIndex(statement, "noti_count");
                    int columnFolderIconIndexIndex = CursorUtil.getColumnIndex(statement, "folderIconIndex");
                    int columnIsHiddenIndex = CursorUtil.getColumnIndex(statement, "isHidden");
                    int columnIsLockedIndex = CursorUtil.getColumnIndex(statement, "isLocked");
                    int columnIsSystemwidgetIndex = CursorUtil.getColumnIndex(statement, "isSystemWidget");
                    int columnInfoNameIndex = CursorUtil.getColumnIndex(statement, "infoName");
                    int columnNotiColorIndex = CursorUtil.getColumnIndex(statement, "notiColor");
                    int columnIsCurrentUserIndex = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                    int columnTintColorIndex = CursorUtil.getColumnIndex(statement, "tintColor");
                    int columnColorIndex = CursorUtil.getColumnIndex(statement, "color");
                    int columnColorPosIndex = CursorUtil.getColumnIndex(statement, "colorPos");
                    int columnSpanXIndex = CursorUtil.getColumnIndex(statement, "spanX");
                    int columnSpanYIndex = CursorUtil.getColumnIndex(statement, "spanY");
                    int columnWidgetWidthDpIndex = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
                    int columnWidgetHeightDpIndex = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
                    int columnPageNoIndex = CursorUtil.getColumnIndex(statement, "pageNo");
                    int columnRenameIndex = CursorUtil.getColumnIndex(statement, "rename");
                    int columnIsResizeEnabledIndex = CursorUtil.getColumnIndex(statement, "isResizeEnabled");

                    // list is declared outside try so it can be returned after finally has closed
                    // the statement.
                    list = new ArrayList<>();
                    while (statement.step()) {
                        ViewItem2 item = new ViewItem2();
                        item.id = (int) statement.getLong(columnIdIndex);
                        if (statement.isNull(columnUserIdIndex)) {
                            item.userId = null;
                        } else {
                            item.userId = statement.getString(columnUserIdIndex);
                        }
                        item.xP = (int) statement.getLong(columnxPIndex);
                        item.yP = (int) statement.getLong(columnyPIndex);
                        item.xL = (int) statement.getLong(columnxLIndex);
                        item.yL = (int) statement.getLong(columnyLIndex);
                        if (statement.isNull(columnLabelIndex)) {
                            item.label = null;
                        } else {
                            item.label = statement.getString(columnLabelIndex);
                        }
                        item.isSet = ((int) statement.getLong(columnIsSetIndex)) != 0;
                        if (statement.isNull(columnTypeIndex)) {
                            item.type = null;
                        } else {
                            item.type = statement.getString(columnTypeIndex);
                        }
                        if (statement.isNull(columnPkgIndex)) {
                            item.pkg = null;
                        } else {
                            item.pkg = statement.getString(columnPkgIndex);
                        }
                        item.widgetId = (int) statement.getLong(columnWidgetIdIndex);
                        item.useMask = ((int) statement.getLong(columnUseMaskIndex)) != 0;
                        if (statement.isNull(columnParentFolderIndex)) {
                            item.parentFolder = null;
                        } else {
                            item.parentFolder = statement.getString(columnParentFolderIndex);
                        }
                        if (statement.isNull(columnResIdNameIndex)) {
                            item.resIdName = null;
                        } else {
                            item.resIdName = statement.getString(columnResIdNameIndex);
                        }
                        if (statement.isNull(columnUrlIndex)) {
                            item.url = null;
                        } else {
                            item.url = statement.getString(columnUrlIndex);
                        }
                        item.useTheme = ((int) statement.getLong(columnUseThemeIndex)) != 0;
                        if (statement.isNull(columnThemepackageIndex)) {
                            item.themePackage = null;
                        } else {
                            item.themePackage = statement.getString(columnThemepackageIndex);
                        }
                        if (statement.isNull(columnThemeResIdNameIndex)) {
                            item.themeResIdName = null;
                        } else {
                            item.themeResIdName = statement.getString(columnThemeResIdNameIndex);
                        }
                        if (statement.isNull(columnTimeIndex)) {
                            item.time = null;
                        } else {
                            item.time = statement.getString(columnTimeIndex);
                        }
                        item.notiCount = (int) statement.getLong(columnNotiCountIndex);
                        item.folderIconIndex = (int) statement.getLong(columnFolderIconIndexIndex);
                        item.isHidden = ((int) statement.getLong(columnIsHiddenIndex)) != 0;
                        item.isLocked = ((int) statement.getLong(columnIsLockedIndex)) != 0;
                        item.isSystemWidget = ((int) statement.getLong(columnIsSystemwidgetIndex)) != 0;
                        if (statement.isNull(columnInfoNameIndex)) {
                            item.infoName = null;
                        } else {
                            item.infoName = statement.getString(columnInfoNameIndex);
                        }
                        item.notiColor = (int) statement.getLong(columnNotiColorIndex);
                        item.isCurrentUser = ((int) statement.getLong(columnIsCurrentUserIndex)) != 0;
                        item.tintColor = (int) statement.getLong(columnTintColorIndex);
                        if (statement.isNull(columnColorIndex)) {
                            item.color = null;
                        } else {
                            item.color = statement.getString(columnColorIndex);
                        }
                        item.colorPos = (int) statement.getLong(columnColorPosIndex);
                        item.spanX = (int) statement.getLong(columnSpanXIndex);
                        item.spanY = (int) statement.getLong(columnSpanYIndex);
                        item.widgetWidthDp = (int) statement.getLong(columnWidgetWidthDpIndex);
                        item.widgetHeightDp = (int) statement.getLong(columnWidgetHeightDpIndex);
                        item.pageNo = (int) statement.getLong(columnPageNoIndex);
                        if (statement.isNull(columnRenameIndex)) {
                            item.rename = null;
                        } else {
                            item.rename = statement.getString(columnRenameIndex);
                        }
                        item.isResizeEnabled = ((int) statement.getLong(columnIsResizeEnabledIndex)) != 0;
                        list.add(item);
                    }

                } finally {
                    statement.close();
                }
                // Reached only after the statement is closed; the list is empty when the folder
                // has no items.
                return list;
        }

        // Reached only through break, by opcodes 6, 7, 9, 10, 16, 17, 19, 20, 24 and 25, each of
        // which therefore returns null.
        return null;
    }
}
