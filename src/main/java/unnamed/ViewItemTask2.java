/*
 * Runs one of fifteen operations picked by a stored kind code, each driven by a single stored int,
 * against whatever object is passed to invoke. Kinds 0 to 4 ask an ItemMatcher about the int and
 * return a Boolean. Kind 5 writes a run of consecutive ints to a BatchWriter inside an
 * enter/restore transaction scope. Every other kind runs SQL on a Database against ViewItemTable
 * or RecentAppPackageTable: reads become ViewItem2 objects, lists or counts, and writes return
 * null. Each SQL branch prepares a statement, binds its parameters, steps it, and closes it in a
 * finally block.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Both fields are final and set once by a constructor, so an instance always runs the same branch
 * with the same number. The object passed to invoke must be the type that the chosen branch casts
 * to, or the cast throws ClassCastException.
 */
public final class ViewItemTask2 implements CollectionPredicate {
    /**
     * Selects the branch in invoke. Values 0 to 13 have their own cases. Any other byte, including
     * negatives, falls to the default branch, which resets a row to AppEmpty.
     */
    public final byte kind;
    /**
     * Meaning depends on kind: the argument to the matcher, the first value written, a position, a
     * widgetId, a row id, or a page number.
     */
    public final int id;

    /**
     * Arguments come in the order id then kind, the reverse of the field order, so swapping them
     * at a call site compiles and silently picks a different branch.
     */
    public ViewItemTask2(int i, byte kind) {
        this.kind = kind;
        this.id = i;
    }

    /**
     * Fixes kind at 5, the batch-write branch, with i as the first value written. The holder
     * argument is not read here.
     */
    public ViewItemTask2(IntRangeHolder intRangeHolder, int i) {
        this.kind = (byte) 5;
        this.id = i;
    }

    @Override
    public final Object invoke(Object database) {
        byte kind = this.kind;
        int id = this.id;
        switch (kind) {
            // Kinds 0, 1, 2 and 3 run the same call, matches(id), and differ only in their code.
            case 0:
                return Boolean.valueOf(((ItemMatcher) database).matches(id));
            case 1:
                return Boolean.valueOf(((ItemMatcher) database).matches(id));
            case 2:
                return Boolean.valueOf(((ItemMatcher) database).matches(id));
            case 3:
                return Boolean.valueOf(((ItemMatcher) database).matches(id));
            case 4:
                // Only kind 4 uses contains instead of matches, and it still takes the same id.
                return Boolean.valueOf(((ItemMatcher) database).contains(id));
            case 5:
                // The observer is read before enter is called, and restore runs after the writes,
                // even when one of them throws. A null current
                // transaction is passed through as-is with a null observer.
                Transaction transaction = AppPrefs.current();
                CollectionPredicate observer = transaction != null ? transaction.observer() : null;
                // The value returned by enter is kept so that restore in the finally block gets it
                // back, along with the transaction and observer captured before entry.
                Transaction entered = AppPrefs.enter(transaction);
                try {
                // The count is read from the writer on each call, so changing it between
                // invocations changes how many writes happen.
                int i = ((BatchWriter) database).count;
                // -1 means no count was set; fall back to two
                if (i == -1) {
                    i = 2;
                }
                // Writes consecutive values starting at id. For example, id 10 with count 3 writes
                // 10, 11 and 12, and with count -1 it writes 10 and 11. A count of 0, or any
                // negative other than -1, writes nothing. The sum id + i2 wraps past
                // Integer.MAX_VALUE, as Java int arithmetic does.
                for (int i2 = 0; i2 < i; i2++) {
                    ((BatchWriter) database).write(id + i2);
                }
                } finally {
                    AppPrefs.restore(transaction, entered, observer);
                }
                // Returned only after restore has run in the finally block. If a write throws, the
                // exception propagates instead and nothing is returned.
                return Unit.INSTANCE;
            case 6:
                // Deletes recent-app rows whose position equals id and returns null whether or not
                // a row matched. The prepare call sits outside the try, so if preparing fails
                // there is no statement to close.
                Statement prepared = ((Database) database).prepare("DELETE FROM RecentAppPackageTable WHERE position = ?");
                try {
                    prepared.bindLong(1, id);
                    prepared.step();
                    return null;
                } finally {
                    // Closing in finally releases the statement even when bind or step throws.
                    prepared.close();
                }
            case 7:
                // Finds non-system widget rows in the Widgets folder for widgetId id. Because of
                // ORDER BY id ASC and a single step, the result is the matching row with the
                // lowest id.
                Statement prepared2 = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ? ORDER BY id ASC");
                try {
                    prepared2.bindText(1, "Widgets");
                    prepared2.bindLong(2, 0);
                    prepared2.bindLong(3, id);
                    // Column positions are looked up once by name before stepping. Because the
                    // query is SELECT *, the positions follow the table's schema rather than a
                    // fixed order.
                    int columnIndex = CursorUtil.columnIndex(prepared2, "id");
                    int columnIndex2 = CursorUtil.columnIndex(prepared2, "userId");
                    int columnIndex3 = CursorUtil.columnIndex(prepared2, "xP");
                    int columnIndex4 = CursorUtil.columnIndex(prepared2, "yP");
                    int columnIndex5 = CursorUtil.columnIndex(prepared2, "xL");
                    int columnIndex6 = CursorUtil.columnIndex(prepared2, "yL");
                    int columnIndex7 = CursorUtil.columnIndex(prepared2, "label");
                    int columnIndex8 = CursorUtil.columnIndex(prepared2, "isSet");
                    int columnIndex9 = CursorUtil.columnIndex(prepared2, "type");
                    int columnIndex10 = CursorUtil.columnIndex(prepared2, "pkg");
                    int columnIndex11 = CursorUtil.columnIndex(prepared2, "widgetId");
                    int columnIndex12 = CursorUtil.columnIndex(prepared2, "useMask");
                    int columnIndex13 = CursorUtil.columnIndex(prepared2, "parentFolder");
                    int columnIndex14 = CursorUtil.columnIndex(prepared2, "resIdName");
                    int columnIndex15 = CursorUtil.columnIndex(prepared2, "url");
                    int columnIndex16 = CursorUtil.columnIndex(prepared2, "useTheme");
                    int columnIndex17 = CursorUtil.columnIndex(prepared2, "themePackage");
                    int columnIndex18 = CursorUtil.columnIndex(prepared2, "themeResIdName");
                    int columnIndex19 = CursorUtil.columnIndex(prepared2, "time");
                    int columnIndex20 = CursorUtil.columnIndex(prepared2, "noti_count");
                    int columnIndex21 = CursorUtil.columnIndex(prepared2, "folderIconIndex");
                    int columnIndex22 = CursorUtil.columnIndex(prepared2, "isHidden");
                    int columnIndex23 = CursorUtil.columnIndex(prepared2, "isLocked");
                    int columnIndex24 = CursorUtil.columnIndex(prepared2, "isSystemWidget");
                    int columnIndex25 = CursorUtil.columnIndex(prepared2, "infoName");
                    int columnIndex26 = CursorUtil.columnIndex(prepared2, "notiColor");
                    int columnIndex27 = CursorUtil.columnIndex(prepared2, "isCurrentUser");
                    int columnIndex28 = CursorUtil.columnIndex(prepared2, "tintColor");
                    int columnIndex29 = CursorUtil.columnIndex(prepared2, "color");
                    int columnIndex30 = CursorUtil.columnIndex(prepared2, "colorPos");
                    int columnIndex31 = CursorUtil.columnIndex(prepared2, "spanX");
                    int columnIndex32 = CursorUtil.columnIndex(prepared2, "spanY");
                    int columnIndex33 = CursorUtil.columnIndex(prepared2, "widgetWidthDp");
                    int columnIndex34 = CursorUtil.columnIndex(prepared2, "widgetHeightDp");
                    int columnIndex35 = CursorUtil.columnIndex(prepared2, "pageNo");
                    int columnIndex36 = CursorUtil.columnIndex(prepared2, "rename");
                    int columnIndex37 = CursorUtil.columnIndex(prepared2, "isResizeEnabled");
                    ViewItem2 viewItem = null;
                    // An if rather than a loop, so only the first row is mapped and any further
                    // rows are ignored.
                    if (prepared2.step()) {
                        ViewItem2 viewItem2 = new ViewItem2();
                        // Integer columns come back as long and are narrowed with a cast, so a
                        // stored value outside the int range wraps to a different int.
                        viewItem2.id = (int) prepared2.getLong(columnIndex);
                        // Nullable text columns are checked with isNull first, so a SQL NULL
                        // becomes a Java null field instead of going through getText.
                        if (prepared2.isNull(columnIndex2)) {
                            viewItem2.userId = null;
                        } else {
                            viewItem2.userId = prepared2.getText(columnIndex2);
                        }
                        viewItem2.xP = (int) prepared2.getLong(columnIndex3);
                        viewItem2.yP = (int) prepared2.getLong(columnIndex4);
                        viewItem2.xL = (int) prepared2.getLong(columnIndex5);
                        viewItem2.yL = (int) prepared2.getLong(columnIndex6);
                        if (prepared2.isNull(columnIndex7)) {
                            viewItem2.label = null;
                        } else {
                            viewItem2.label = prepared2.getText(columnIndex7);
                        }
                        // Boolean flags are stored as integers, and any nonzero value after the
                        // int cast reads as true: 1 or 2 give true, 0 gives false. The cast comes
                        // before the comparison, so a stored 4294967296 narrows to 0 and reads as
                        // false.
                        viewItem2.isSet = ((int) prepared2.getLong(columnIndex8)) != 0;
                        if (prepared2.isNull(columnIndex9)) {
                            viewItem2.type = null;
                        } else {
                            viewItem2.type = prepared2.getText(columnIndex9);
                        }
                        if (prepared2.isNull(columnIndex10)) {
                            viewItem2.pkg = null;
                        } else {
                            viewItem2.pkg = prepared2.getText(columnIndex10);
                        }
                        viewItem2.widgetId = (int) prepared2.getLong(columnIndex11);
                        viewItem2.useMask = ((int) prepared2.getLong(columnIndex12)) != 0;
                        if (prepared2.isNull(columnIndex13)) {
                            viewItem2.parentFolder = null;
                        } else {
                            viewItem2.parentFolder = prepared2.getText(columnIndex13);
                        }
                        if (prepared2.isNull(columnIndex14)) {
                            viewItem2.resIdName = null;
                        } else {
                            viewItem2.resIdName = prepared2.getText(columnIndex14);
                        }
                        if (prepared2.isNull(columnIndex15)) {
                            viewItem2.url = null;
                        } else {
                            viewItem2.url = prepared2.getText(columnIndex15);
                        }
                        viewItem2.useTheme = ((int) prepared2.getLong(columnIndex16)) != 0;
                        if (prepared2.isNull(columnIndex17)) {
                            viewItem2.themePackage = null;
                        } else {
                            viewItem2.themePackage = prepared2.getText(columnIndex17);
                        }
                        if (prepared2.isNull(columnIndex18)) {
                            viewItem2.themeResIdName = null;
                        } else {
                            viewItem2.themeResIdName = prepared2.getText(columnIndex18);
                        }
                        if (prepared2.isNull(columnIndex19)) {
                            viewItem2.time = null;
                        } else {
                            viewItem2.time = prepared2.getText(columnIndex19);
                        }
                        viewItem2.noti_count = (int) prepared2.getLong(columnIndex20);
                        viewItem2.folderIconIndex = (int) prepared2.getLong(columnIndex21);
                        viewItem2.isHidden = ((int) prepared2.getLong(columnIndex22)) != 0;
                        viewItem2.isLocked = ((int) prepared2.getLong(columnIndex23)) != 0;
                        viewItem2.isSystemWidget = ((int) prepared2.getLong(columnIndex24)) != 0;
                        if (prepared2.isNull(columnIndex25)) {
                            viewItem2.infoName = null;
                        } else {
                            viewItem2.infoName = prepared2.getText(columnIndex25);
                        }
                        viewItem2.notiColor = (int) prepared2.getLong(columnIndex26);
                        viewItem2.isCurrentUser = ((int) prepared2.getLong(columnIndex27)) != 0;
                        viewItem2.tintColor = (int) prepared2.getLong(columnIndex28);
                        if (prepared2.isNull(columnIndex29)) {
                            viewItem2.color = null;
                        } else {
                            viewItem2.color = prepared2.getText(columnIndex29);
                        }
                        viewItem2.colorPos = (int) prepared2.getLong(columnIndex30);
                        viewItem2.spanX = (int) prepared2.getLong(columnIndex31);
                        viewItem2.spanY = (int) prepared2.getLong(columnIndex32);
                        viewItem2.widgetWidthDp = (int) prepared2.getLong(columnIndex33);
                        viewItem2.widgetHeightDp = (int) prepared2.getLong(columnIndex34);
                        viewItem2.pageNo = (int) prepared2.getLong(columnIndex35);
                        if (prepared2.isNull(columnIndex36)) {
                            viewItem2.rename = null;
                        } else {
                            viewItem2.rename = prepared2.getText(columnIndex36);
                        }
                        viewItem2.isResizeEnabled = ((int) prepared2.getLong(columnIndex37)) != 0;
                        viewItem = viewItem2;
                    }
                    // Null when no row matched, otherwise the single mapped item.
                    return viewItem;
                } finally {
                    prepared2.close();
                }
            case 8:
                // Turns row id into an empty slot. userId and label become empty strings, not
                // NULL, type becomes AppEmpty, and isCurrentUser is set to 1. The default branch
                // differs: it leaves userId and isCurrentUser untouched.
                Statement prepared3 = ((Database) database).prepare("UPDATE ViewItemTable SET userId = '', label = '', type = ?, isCurrentUser = 1 WHERE id = ?");
                try {
                    prepared3.bindText(1, "AppEmpty");
                    prepared3.bindLong(2, id);
                    prepared3.step();
                    return null;
                } finally {
                    prepared3.close();
                }
            case 9:
                // Lists the empty AppEmpty slots on Desktop page id. There is no ORDER BY, so the
                // list order is whatever the database returns.
                Statement prepared4 = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE type = ? AND parentFolder = ? AND pageNo = ?");
                try {
                    prepared4.bindText(1, "AppEmpty");
                    prepared4.bindText(2, "Desktop");
                    prepared4.bindLong(3, id);
                    int columnIndex38 = CursorUtil.columnIndex(prepared4, "id");
                    int columnIndex39 = CursorUtil.columnIndex(prepared4, "userId");
                    int columnIndex40 = CursorUtil.columnIndex(prepared4, "xP");
                    int columnIndex41 = CursorUtil.columnIndex(prepared4, "yP");
                    int columnIndex42 = CursorUtil.columnIndex(prepared4, "xL");
                    int columnIndex43 = CursorUtil.columnIndex(prepared4, "yL");
                    int columnIndex44 = CursorUtil.columnIndex(prepared4, "label");
                    int columnIndex45 = CursorUtil.columnIndex(prepared4, "isSet");
                    int columnIndex46 = CursorUtil.columnIndex(prepared4, "type");
                    int columnIndex47 = CursorUtil.columnIndex(prepared4, "pkg");
                    int columnIndex48 = CursorUtil.columnIndex(prepared4, "widgetId");
                    int columnIndex49 = CursorUtil.columnIndex(prepared4, "useMask");
                    int columnIndex50 = CursorUtil.columnIndex(prepared4, "parentFolder");
                    int columnIndex51 = CursorUtil.columnIndex(prepared4, "resIdName");
                    int columnIndex52 = CursorUtil.columnIndex(prepared4, "url");
                    int columnIndex53 = CursorUtil.columnIndex(prepared4, "useTheme");
                    int columnIndex54 = CursorUtil.columnIndex(prepared4, "themePackage");
                    int columnIndex55 = CursorUtil.columnIndex(prepared4, "themeResIdName");
                    int columnIndex56 = CursorUtil.columnIndex(prepared4, "time");
                    int columnIndex57 = CursorUtil.columnIndex(prepared4, "noti_count");
                    int columnIndex58 = CursorUtil.columnIndex(prepared4, "folderIconIndex");
                    int columnIndex59 = CursorUtil.columnIndex(prepared4, "isHidden");
                    int columnIndex60 = CursorUtil.columnIndex(prepared4, "isLocked");
                    int columnIndex61 = CursorUtil.columnIndex(prepared4, "isSystemWidget");
                    int columnIndex62 = CursorUtil.columnIndex(prepared4, "infoName");
                    int columnIndex63 = CursorUtil.columnIndex(prepared4, "notiColor");
                    int columnIndex64 = CursorUtil.columnIndex(prepared4, "isCurrentUser");
                    int columnIndex65 = CursorUtil.columnIndex(prepared4, "tintColor");
                    int columnIndex66 = CursorUtil.columnIndex(prepared4, "color");
                    int columnIndex67 = CursorUtil.columnIndex(prepared4, "colorPos");
                    int columnIndex68 = CursorUtil.columnIndex(prepared4, "spanX");
                    int columnIndex69 = CursorUtil.columnIndex(prepared4, "spanY");
                    int columnIndex70 = CursorUtil.columnIndex(prepared4, "widgetWidthDp");
                    int columnIndex71 = CursorUtil.columnIndex(prepared4, "widgetHeightDp");
                    int columnIndex72 = CursorUtil.columnIndex(prepared4, "pageNo");
                    int columnIndex73 = CursorUtil.columnIndex(prepared4, "rename");
                    int columnIndex74 = CursorUtil.columnIndex(prepared4, "isResizeEnabled");
                    ArrayList arrayList = new ArrayList();
                    // Unlike kind 7, every row is mapped, and an empty result gives an empty list
                    // rather than null.
                    while (prepared4.step()) {
                        ViewItem2 viewItem3 = new ViewItem2();
                        viewItem3.id = (int) prepared4.getLong(columnIndex38);
                        if (prepared4.isNull(columnIndex39)) {
                            viewItem3.userId = null;
                        } else {
                            viewItem3.userId = prepared4.getText(columnIndex39);
                        }
                        viewItem3.xP = (int) prepared4.getLong(columnIndex40);
                        viewItem3.yP = (int) prepared4.getLong(columnIndex41);
                        viewItem3.xL = (int) prepared4.getLong(columnIndex42);
                        viewItem3.yL = (int) prepared4.getLong(columnIndex43);
                        if (prepared4.isNull(columnIndex44)) {
                            viewItem3.label = null;
                        } else {
                            viewItem3.label = prepared4.getText(columnIndex44);
                        }
                        viewItem3.isSet = ((int) prepared4.getLong(columnIndex45)) != 0;
                        if (prepared4.isNull(columnIndex46)) {
                            viewItem3.type = null;
                        } else {
                            viewItem3.type = prepared4.getText(columnIndex46);
                        }
                        if (prepared4.isNull(columnIndex47)) {
                            viewItem3.pkg = null;
                        } else {
                            viewItem3.pkg = prepared4.getText(columnIndex47);
                        }
                        viewItem3.widgetId = (int) prepared4.getLong(columnIndex48);
                        viewItem3.useMask = ((int) prepared4.getLong(columnIndex49)) != 0;
                        if (prepared4.isNull(columnIndex50)) {
                            viewItem3.parentFolder = null;
                        } else {
                            viewItem3.parentFolder = prepared4.getText(columnIndex50);
                        }
                        if (prepared4.isNull(columnIndex51)) {
                            viewItem3.resIdName = null;
                        } else {
                            viewItem3.resIdName = prepared4.getText(columnIndex51);
                        }
                        if (prepared4.isNull(columnIndex52)) {
                            viewItem3.url = null;
                        } else {
                            viewItem3.url = prepared4.getText(columnIndex52);
                        }
                        viewItem3.useTheme = ((int) prepared4.getLong(columnIndex53)) != 0;
                        if (prepared4.isNull(columnIndex54)) {
                            viewItem3.themePackage = null;
                        } else {
                            viewItem3.themePackage = prepared4.getText(columnIndex54);
                        }
                        if (prepared4.isNull(columnIndex55)) {
                            viewItem3.themeResIdName = null;
                        } else {
                            viewItem3.themeResIdName = prepared4.getText(columnIndex55);
                        }
                        if (prepared4.isNull(columnIndex56)) {
                            viewItem3.time = null;
                        } else {
                            viewItem3.time = prepared4.getText(columnIndex56);
                        }
                        viewItem3.noti_count = (int) prepared4.getLong(columnIndex57);
                        viewItem3.folderIconIndex = (int) prepared4.getLong(columnIndex58);
                        viewItem3.isHidden = ((int) prepared4.getLong(columnIndex59)) != 0;
                        viewItem3.isLocked = ((int) prepared4.getLong(columnIndex60)) != 0;
                        viewItem3.isSystemWidget = ((int) prepared4.getLong(columnIndex61)) != 0;
                        if (prepared4.isNull(columnIndex62)) {
                            viewItem3.infoName = null;
                        } else {
                            viewItem3.infoName = prepared4.getText(columnIndex62);
                        }
                        viewItem3.notiColor = (int) prepared4.getLong(columnIndex63);
                        viewItem3.isCurrentUser = ((int) prepared4.getLong(columnIndex64)) != 0;
                        viewItem3.tintColor = (int) prepared4.getLong(columnIndex65);
                        if (prepared4.isNull(columnIndex66)) {
                            viewItem3.color = null;
                        } else {
                            viewItem3.color = prepared4.getText(columnIndex66);
                        }
                        viewItem3.colorPos = (int) prepared4.getLong(columnIndex67);
                        viewItem3.spanX = (int) prepared4.getLong(columnIndex68);
                        viewItem3.spanY = (int) prepared4.getLong(columnIndex69);
                        viewItem3.widgetWidthDp = (int) prepared4.getLong(columnIndex70);
                        viewItem3.widgetHeightDp = (int) prepared4.getLong(columnIndex71);
                        viewItem3.pageNo = (int) prepared4.getLong(columnIndex72);
                        if (prepared4.isNull(columnIndex73)) {
                            viewItem3.rename = null;
                        } else {
                            viewItem3.rename = prepared4.getText(columnIndex73);
                        }
                        viewItem3.isResizeEnabled = ((int) prepared4.getLong(columnIndex74)) != 0;
                        arrayList.add(viewItem3);
                    }
                    return arrayList;
                } finally {
                    prepared4.close();
                }
            case 10:
                // Fetches rows by primary id and returns them as a list.
                return loadItems(database);
            case 11:
                // Deletes row id and returns null, whether or not anything was deleted.
                Statement prepared5 = ((Database) database).prepare("DELETE FROM ViewItemTable WHERE id = ?");
                try {
                    prepared5.bindLong(1, id);
                    prepared5.step();
                    return null;
                } finally {
                    prepared5.close();
                }
            case 12:
                // Collects the pages that hold a given non-system widget. DISTINCT means each page
                // number appears once even when the widget sits on it several times.
                Statement prepared6 = ((Database) database).prepare("SELECT DISTINCT pageNo FROM ViewItemTable WHERE parentFolder = ? AND isSystemWidget = ? AND widgetId = ?");
                try {
                    prepared6.bindText(1, "Widgets");
                    prepared6.bindLong(2, 0);
                    prepared6.bindLong(3, id);
                    ArrayList arrayList2 = new ArrayList();
                    while (prepared6.step()) {
                        // The query has a single column, so index 0 is read directly. A NULL
                        // pageNo is added as a null element, not skipped.
                        arrayList2.add(prepared6.isNull(0) ? null : Integer.valueOf((int) prepared6.getLong(0)));
                    }
                    return arrayList2;
                } finally {
                    prepared6.close();
                }
            case 13:
                // Counts Desktop rows on page id.
                return countDesktopItems(database);
            // Reached for any kind outside 0 to 13, for example 14 or -1. Clears label and sets
            // type to AppEmpty for row id, keeping userId and isCurrentUser, then returns null.
            default:
                Statement prepared7 = ((Database) database).prepare("UPDATE ViewItemTable SET label = '', type = ? WHERE id = ?");
                try {
                    prepared7.bindText(1, "AppEmpty");
                    prepared7.bindLong(2, id);
                    prepared7.step();
                    return null;
                } finally {
                    prepared7.close();
                }
        }
    }

    /**
     * Selects every ViewItemTable row whose id equals the stored id and maps each one to a
     * ViewItem2. It uses the same column-by-name mapping as kinds 7 and 9 and returns an empty
     * list when nothing matches.
     */
    private final Object loadItems(Object database) {
        int i = id;
        // The statement is prepared before the try, so the finally block only ever closes a
        // statement that was actually created.
        Statement statement = ((Database) database).prepare("SELECT * FROM ViewItemTable WHERE id = ?");
        try {
            statement.bindLong(1, i);
            int idColumn = CursorUtil.columnIndex(statement, "id");
            int userIdColumn = CursorUtil.columnIndex(statement, "userId");
            int xPColumn = CursorUtil.columnIndex(statement, "xP");
            int yPColumn = CursorUtil.columnIndex(statement, "yP");
            int xLColumn = CursorUtil.columnIndex(statement, "xL");
            int yLColumn = CursorUtil.columnIndex(statement, "yL");
            int labelColumn = CursorUtil.columnIndex(statement, "label");
            int isSetColumn = CursorUtil.columnIndex(statement, "isSet");
            int typeColumn = CursorUtil.columnIndex(statement, "type");
            int pkgColumn = CursorUtil.columnIndex(statement, "pkg");
            int widgetIdColumn = CursorUtil.columnIndex(statement, "widgetId");
            int useMaskColumn = CursorUtil.columnIndex(statement, "useMask");
            int parentFolderColumn = CursorUtil.columnIndex(statement, "parentFolder");
            int resIdNameColumn = CursorUtil.columnIndex(statement, "resIdName");
            int urlColumn = CursorUtil.columnIndex(statement, "url");
            int useThemeColumn = CursorUtil.columnIndex(statement, "useTheme");
            int themePackageColumn = CursorUtil.columnIndex(statement, "themePackage");
            int themeResIdNameColumn = CursorUtil.columnIndex(statement, "themeResIdName");
            int timeColumn = CursorUtil.columnIndex(statement, "time");
            int notiCountColumn = CursorUtil.columnIndex(statement, "noti_count");
            int folderIconIndexColumn = CursorUtil.columnIndex(statement, "folderIconIndex");
            int isHiddenColumn = CursorUtil.columnIndex(statement, "isHidden");
            int isLockedColumn = CursorUtil.columnIndex(statement, "isLocked");
            int isSystemWidgetColumn = CursorUtil.columnIndex(statement, "isSystemWidget");
            int infoNameColumn = CursorUtil.columnIndex(statement, "infoName");
            int notiColorColumn = CursorUtil.columnIndex(statement, "notiColor");
            int isCurrentUserColumn = CursorUtil.columnIndex(statement, "isCurrentUser");
            int tintColorColumn = CursorUtil.columnIndex(statement, "tintColor");
            int colorColumn = CursorUtil.columnIndex(statement, "color");
            int colorPosColumn = CursorUtil.columnIndex(statement, "colorPos");
            int spanXColumn = CursorUtil.columnIndex(statement, "spanX");
            int spanYColumn = CursorUtil.columnIndex(statement, "spanY");
            int widgetWidthDpColumn = CursorUtil.columnIndex(statement, "widgetWidthDp");
            int widgetHeightDpColumn = CursorUtil.columnIndex(statement, "widgetHeightDp");
            int pageNoColumn = CursorUtil.columnIndex(statement, "pageNo");
            int renameColumn = CursorUtil.columnIndex(statement, "rename");
            int isResizeEnabledColumn = CursorUtil.columnIndex(statement, "isResizeEnabled");
            ArrayList arrayList = new ArrayList();
            // Loops over all rows rather than taking the first, so the caller always gets a List,
            // even for a lookup by id.
            while (statement.step()) {
                ViewItem2 viewItem = new ViewItem2();
                viewItem.id = (int) statement.getLong(idColumn);
                if (statement.isNull(userIdColumn)) {
                    viewItem.userId = null;
                } else {
                    viewItem.userId = statement.getText(userIdColumn);
                }
                viewItem.xP = (int) statement.getLong(xPColumn);
                viewItem.yP = (int) statement.getLong(yPColumn);
                viewItem.xL = (int) statement.getLong(xLColumn);
                viewItem.yL = (int) statement.getLong(yLColumn);
                if (statement.isNull(labelColumn)) {
                    viewItem.label = null;
                } else {
                    viewItem.label = statement.getText(labelColumn);
                }
                viewItem.isSet = ((int) statement.getLong(isSetColumn)) != 0;
                if (statement.isNull(typeColumn)) {
                    viewItem.type = null;
                } else {
                    viewItem.type = statement.getText(typeColumn);
                }
                if (statement.isNull(pkgColumn)) {
                    viewItem.pkg = null;
                } else {
                    viewItem.pkg = statement.getText(pkgColumn);
                }
                viewItem.widgetId = (int) statement.getLong(widgetIdColumn);
                viewItem.useMask = ((int) statement.getLong(useMaskColumn)) != 0;
                if (statement.isNull(parentFolderColumn)) {
                    viewItem.parentFolder = null;
                } else {
                    viewItem.parentFolder = statement.getText(parentFolderColumn);
                }
                if (statement.isNull(resIdNameColumn)) {
                    viewItem.resIdName = null;
                } else {
                    viewItem.resIdName = statement.getText(resIdNameColumn);
                }
                if (statement.isNull(urlColumn)) {
                    viewItem.url = null;
                } else {
                    viewItem.url = statement.getText(urlColumn);
                }
                viewItem.useTheme = ((int) statement.getLong(useThemeColumn)) != 0;
                if (statement.isNull(themePackageColumn)) {
                    viewItem.themePackage = null;
                } else {
                    viewItem.themePackage = statement.getText(themePackageColumn);
                }
                if (statement.isNull(themeResIdNameColumn)) {
                    viewItem.themeResIdName = null;
                } else {
                    viewItem.themeResIdName = statement.getText(themeResIdNameColumn);
                }
                if (statement.isNull(timeColumn)) {
                    viewItem.time = null;
                } else {
                    viewItem.time = statement.getText(timeColumn);
                }
                viewItem.noti_count = (int) statement.getLong(notiCountColumn);
                viewItem.folderIconIndex = (int) statement.getLong(folderIconIndexColumn);
                viewItem.isHidden = ((int) statement.getLong(isHiddenColumn)) != 0;
                viewItem.isLocked = ((int) statement.getLong(isLockedColumn)) != 0;
                viewItem.isSystemWidget = ((int) statement.getLong(isSystemWidgetColumn)) != 0;
                if (statement.isNull(infoNameColumn)) {
                    viewItem.infoName = null;
                } else {
                    viewItem.infoName = statement.getText(infoNameColumn);
                }
                viewItem.notiColor = (int) statement.getLong(notiColorColumn);
                viewItem.isCurrentUser = ((int) statement.getLong(isCurrentUserColumn)) != 0;
                viewItem.tintColor = (int) statement.getLong(tintColorColumn);
                if (statement.isNull(colorColumn)) {
                    viewItem.color = null;
                } else {
                    viewItem.color = statement.getText(colorColumn);
                }
                viewItem.colorPos = (int) statement.getLong(colorPosColumn);
                viewItem.spanX = (int) statement.getLong(spanXColumn);
                viewItem.spanY = (int) statement.getLong(spanYColumn);
                viewItem.widgetWidthDp = (int) statement.getLong(widgetWidthDpColumn);
                viewItem.widgetHeightDp = (int) statement.getLong(widgetHeightDpColumn);
                viewItem.pageNo = (int) statement.getLong(pageNoColumn);
                if (statement.isNull(renameColumn)) {
                    viewItem.rename = null;
                } else {
                    viewItem.rename = statement.getText(renameColumn);
                }
                viewItem.isResizeEnabled = ((int) statement.getLong(isResizeEnabledColumn)) != 0;
                // Items are added in the order the database returns them, since the query has no
                // ORDER BY.
                arrayList.add(viewItem);
            }
            return arrayList;
        } finally {
            // Runs on both the normal return and any exception thrown while binding or mapping.
            statement.close();
        }
    }

    /**
     * Counts rows in the Desktop folder whose pageNo equals the stored id. There is no type
     * filter, so AppEmpty slots count too. For example, a page with 3 apps and 2 empty slots gives
     * 5.
     */
    private final Object countDesktopItems(Object database) {
        int i = id;
        Statement statement = ((Database) database).prepare("SELECT COUNT(*) FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
        try {
            statement.bindText(1, "Desktop");
            statement.bindLong(2, i);
            int rowCount = 0;
            // COUNT(*) yields one row, so this step normally succeeds. If it does not, the count
            // stays 0 instead of reading a missing row.
            if (statement.step()) {
                rowCount = (int) statement.getLong(0);
            }
            // Boxed so that the result fits invoke's Object return type, as the Boolean results of
            // kinds 0 to 4 are.
            return Integer.valueOf(rowCount);
        } finally {
            statement.close();
        }
    }
}
