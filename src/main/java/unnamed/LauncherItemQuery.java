/*
 * Runs one of several fixed SQL statements against a launcher database passed to invoke, choosing
 * the statement from queryKind and filling its parameters from primaryArg and secondaryArg. Select
 * kinds either map the first row to a single item object or collect every row into an ArrayList of
 * ViewItem2, reading columns by positions looked up once by name. Update kinds run their statement
 * once and yield null. Each statement is prepared, bound, stepped and closed within one invoke
 * call, so only the three final fields persist between calls. Any throwable raised along the way
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import java.util.ArrayList;

/*
 * Launcher database queries, selected by queryKind:
 *
 * 0: StartMenuLifeSectionTable row by Package + Info
 * 1: StartMenuLifeSectionTable row by Info + userId
 * 2: TaskBarAppPackageTable row by Package + Info
 * 3: ViewItemTable rows by pkg, excluding a parentFolder
 * 4: ViewItemTable rows by label + type
 * 5: ViewItemTable update of resIdName + themeResIdName for the "Recycle Bin" system icon
 * 6: ViewItemTable update of resIdName + themeResIdName for the recycle bin package
 * other: ViewItemTable rows by label + pkg on the Desktop
 */
public final class LauncherItemQuery implements CollectionPredicate {
    /**
     * First bound value. It is matched against Package (kinds 0 and 2), Info (1), pkg (3) or label
     * (4 and the default kind), or written into resIdName (5 and 6). In the select kinds a null is
     * bound as SQL NULL, and an equality test against NULL is never true in SQL, so such a query
     * finds no rows.
     */
    public final String primaryArg;
    /**
     * Second bound value. It is matched against Info (0 and 2), userId (1), type (4) or pkg
     * (default), used as the parentFolder to exclude in kind 3, or written into themeResIdName in
     * kinds 5 and 6. Kinds 0, 1, 2, 4 and the default check it for null and bind NULL. Kinds 3, 5
     * and 6 hand it to bindString directly.
     */
    public final String secondaryArg;
    /**
     * Chooses the branch in invoke. The values 0 to 6 each have their own case, and every other
     * byte value, negative ones included, falls to the default Desktop lookup; for example, 7 and
     * -1 both run the label + pkg + Desktop query.
     */
    public final byte queryKind;

    /**
     * All fields are final and set only here, so an instance always runs the same statement with
     * the same arguments each time invoke is called.
     */
    public LauncherItemQuery(String primaryArg, String secondaryArg, byte queryKind) {
        this.queryKind = queryKind;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    /**
     * Runs the statement chosen by queryKind on database, which must be a Database. Returns a
     * StartMenuLifeSectionItem or null for kinds 0 and 1, and a TaskBarAppPackageItem or null for
     * kind 2. Kinds 3, 4 and the default return an ArrayList of ViewItem2, possibly empty but
     * never null. The update kinds 5 and 6 return null.
     */
    @Override
    public final Object invoke(Object database) {
        // The try spans every branch, so failures from the cast, preparing, binding, stepping or
        // reading, checked ones included, all reach sneakyThrow rather than being wrapped.
        try {
            // Each case prepares its own statement from a literal SQL string; no statement is
            // cached or shared between calls or between instances.
            switch (queryKind) {
                case 0: {
                    // The cast is done per case, so a database argument of another type throws
                    // ClassCastException before any statement is prepared, and that exception
                    // leaves invoke unchanged through the catch.
                    Database db = (Database) database;
                    // LIMIT 1 means at most one row comes back, so a single step decides between
                    // returning an item and returning null.
                    String sql = "SELECT * FROM StartMenuLifeSectionTable WHERE Package = ? AND Info = ? LIMIT 1";
                    SqlStatement statement = db.prepareStatement(sql);
                    // The finally block closes the statement both after the return below and when
                    // any bind or read throws, so every path out of this case closes it.
                    try {
                        // Placeholders are numbered from 1: index 1 is Package and index 2 is
                        // Info. Binding NULL makes Package = NULL, which is never true in SQL, so
                        // a null primaryArg makes this case return null.
                        if (primaryArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, primaryArg);
                        }

                        if (secondaryArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, secondaryArg);
                        }

                        // Column positions are resolved by name once, before stepping, so the
                        // reads below use indexes and do not depend on the table's column order.
                        // Field and column names differ in places: Package feeds packageName and
                        // Name feeds name.
                        int cId = CursorUtil.getColumnIndex(statement, "id");
                        int cUserId = CursorUtil.getColumnIndex(statement, "userId");
                        int cName = CursorUtil.getColumnIndex(statement, "Name");
                        int cPackage = CursorUtil.getColumnIndex(statement, "Package");
                        int cInfo = CursorUtil.getColumnIndex(statement, "Info");
                        int cIsLocked = CursorUtil.getColumnIndex(statement, "isLocked");
                        int cIsCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                        int cColor = CursorUtil.getColumnIndex(statement, "color");
                        int cResourceId = CursorUtil.getColumnIndex(statement, "resourceId");
                        StartMenuLifeSectionItem entry;
                        // step returns true when a row is available. False means nothing matched,
                        // and the method then returns null rather than an empty item.
                        if (statement.step()) {
                            entry = new StartMenuLifeSectionItem();
                            // getLong is narrowed to int by keeping the low 32 bits, so a stored
                            // id of 4294967297 would read back as 1.
                            entry.id = (int) statement.getLong(cId);
                            // Each text column is tested with isNull first, so a SQL NULL becomes
                            // a Java null instead of going through getString.
                            entry.userId = statement.isNull(cUserId) ? null : statement.getString(cUserId);
                            entry.name = statement.isNull(cName) ? null : statement.getString(cName);
                            entry.packageName = statement.isNull(cPackage) ? null : statement.getString(cPackage);
                            entry.info = statement.isNull(cInfo) ? null : statement.getString(cInfo);
                            // Flags are stored as integers and become true when the narrowed value
                            // is nonzero: stored 1 or -1 gives true, and 0 gives false.
                            entry.isLocked = (int) statement.getLong(cIsLocked) != 0;
                            entry.isCurrentUser = (int) statement.getLong(cIsCurrentUser) != 0;
                            entry.color = statement.isNull(cColor) ? null : statement.getString(cColor);
                            entry.resourceId = statement.isNull(cResourceId) ? null : statement.getString(cResourceId);
                        } else {
                            entry = null;
                        }
                        // Returning from inside try still runs the finally, so the item is fully
                        // built from the row before the statement is closed and before the caller
                        // receives it.
                        return entry;
                    } finally {
                        statement.close();
                    }
                }

                // Same row mapping as kind 0, but filtered by Info and userId, so here primaryArg
                // is the Info value and secondaryArg the userId.
                case 1: {
                    Database db = (Database) database;
                    String sql = "SELECT * FROM StartMenuLifeSectionTable WHERE Info = ? AND userId = ? LIMIT 1";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        // A null in either argument is bound as NULL and cannot match, so this
                        // case then returns null.
                        if (primaryArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, primaryArg);
                        }

                        if (secondaryArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, secondaryArg);
                        }

                        int cId = CursorUtil.getColumnIndex(statement, "id");
                        int cUserId = CursorUtil.getColumnIndex(statement, "userId");
                        int cName = CursorUtil.getColumnIndex(statement, "Name");
                        int cPackage = CursorUtil.getColumnIndex(statement, "Package");
                        int cInfo = CursorUtil.getColumnIndex(statement, "Info");
                        int cIsLocked = CursorUtil.getColumnIndex(statement, "isLocked");
                        int cIsCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                        int cColor = CursorUtil.getColumnIndex(statement, "color");
                        int cResourceId = CursorUtil.getColumnIndex(statement, "resourceId");
                        StartMenuLifeSectionItem entry;
                        // Only one row is mapped because of LIMIT 1. The SQL has no ORDER BY, so
                        // if several rows share this Info and userId, the database's row order
                        // decides which one is returned.
                        if (statement.step()) {
                            entry = new StartMenuLifeSectionItem();
                            // The field mapping matches kind 0 line for line, including the int
                            // narrowing of id and the nonzero test for the two flags.
                            entry.id = (int) statement.getLong(cId);
                            entry.userId = statement.isNull(cUserId) ? null : statement.getString(cUserId);
                            entry.name = statement.isNull(cName) ? null : statement.getString(cName);
                            entry.packageName = statement.isNull(cPackage) ? null : statement.getString(cPackage);
                            entry.info = statement.isNull(cInfo) ? null : statement.getString(cInfo);
                            entry.isLocked = (int) statement.getLong(cIsLocked) != 0;
                            entry.isCurrentUser = (int) statement.getLong(cIsCurrentUser) != 0;
                            entry.color = statement.isNull(cColor) ? null : statement.getString(cColor);
                            entry.resourceId = statement.isNull(cResourceId) ? null : statement.getString(cResourceId);
                        } else {
                            entry = null;
                        }
                        return entry;
                    } finally {
                        statement.close();
                    }
                }

                case 2: {
                    Database db = (Database) database;
                    // Unlike kinds 0 and 1, this select has no LIMIT, yet the code below steps
                    // only once. With several matching rows, only the first one returned is mapped
                    // and the rest are not read.
                    String sql = "SELECT * FROM TaskBarAppPackageTable WHERE Package = ? AND Info = ?";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        if (primaryArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, primaryArg);
                        }

                        if (secondaryArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, secondaryArg);
                        }

                        // Only seven columns are looked up for this table. The color and
                        // resourceId columns read in kinds 0 and 1 are not mapped here.
                        int cId = CursorUtil.getColumnIndex(statement, "id");
                        int cUserId = CursorUtil.getColumnIndex(statement, "userId");
                        int cName = CursorUtil.getColumnIndex(statement, "Name");
                        int cPackage = CursorUtil.getColumnIndex(statement, "Package");
                        int cInfo = CursorUtil.getColumnIndex(statement, "Info");
                        int cIsLocked = CursorUtil.getColumnIndex(statement, "isLocked");
                        int cIsCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                        TaskBarAppPackageItem entry;
                        if (statement.step()) {
                            entry = new TaskBarAppPackageItem();
                            entry.id = (int) statement.getLong(cId);
                            // These shared columns (id, userId, Name, Package, Info, isLocked,
                            // isCurrentUser) are read exactly as for StartMenuLifeSectionTable:
                            // text through an isNull check, and integers narrowed to int.
                            entry.userId = statement.isNull(cUserId) ? null : statement.getString(cUserId);
                            entry.name = statement.isNull(cName) ? null : statement.getString(cName);
                            entry.packageName = statement.isNull(cPackage) ? null : statement.getString(cPackage);
                            entry.info = statement.isNull(cInfo) ? null : statement.getString(cInfo);
                            entry.isLocked = (int) statement.getLong(cIsLocked) != 0;
                            entry.isCurrentUser = (int) statement.getLong(cIsCurrentUser) != 0;
                        } else {
                            entry = null;
                        }
                        // Yields a TaskBarAppPackageItem when at least one row matched, otherwise
                        // null. The finally close runs either way.
                        return entry;
                    } finally {
                        statement.close();
                    }
                }

                case 3: {
                    Database db = (Database) database;
                    // parentFolder <> ? excludes rows in the given folder. Rows whose parentFolder
                    // is NULL are excluded too, because a comparison with NULL is never true in
                    // SQL.
                    String sql = "SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder <> ?";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        // Only the pkg parameter is checked for null here; the parentFolder value
                        // at index 2 is not checked.
                        if (primaryArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, primaryArg);
                        }
                        // Example: package p has rows in folders Desktop, F1 and NULL, and
                        // secondaryArg is F1. Only the Desktop row is returned: F1 fails the
                        // inequality, and NULL fails every comparison.
                        statement.bindString(2, secondaryArg);
                        // All 37 ViewItem2 columns are located by name before stepping. The same
                        // list appears in kind 4 and in the default case, so a column added to the
                        // mapping has to be added in all three places.
                        int cId = CursorUtil.getColumnIndex(statement, "id");
                        int cUserId = CursorUtil.getColumnIndex(statement, "userId");
                        int cXP = CursorUtil.getColumnIndex(statement, "xP");
                        int cYP = CursorUtil.getColumnIndex(statement, "yP");
                        int cXL = CursorUtil.getColumnIndex(statement, "xL");
                        int cYL = CursorUtil.getColumnIndex(statement, "yL");
                        int cLabel = CursorUtil.getColumnIndex(statement, "label");
                        int cIsSet = CursorUtil.getColumnIndex(statement, "isSet");
                        int cType = CursorUtil.getColumnIndex(statement, "type");
                        int cPkg = CursorUtil.getColumnIndex(statement, "pkg");
                        int cWidgetId = CursorUtil.getColumnIndex(statement, "widgetId");
                        int cUseMask = CursorUtil.getColumnIndex(statement, "useMask");
                        int cParentFolder = CursorUtil.getColumnIndex(statement, "parentFolder");
                        int cResIdName = CursorUtil.getColumnIndex(statement, "resIdName");
                        int cUrl = CursorUtil.getColumnIndex(statement, "url");
                        int cUseTheme = CursorUtil.getColumnIndex(statement, "useTheme");
                        int cThemePackage = CursorUtil.getColumnIndex(statement, "themePackage");
                        int cThemeResIdName = CursorUtil.getColumnIndex(statement, "themeResIdName");
                        int cTime = CursorUtil.getColumnIndex(statement, "time");
                        // The noti_count column feeds the notiCount field, and the lookup name
                        // keeps the underscore to match the column.
                        int cNotiCount = CursorUtil.getColumnIndex(statement, "noti_count");
                        int cFolderIconIndex = CursorUtil.getColumnIndex(statement, "folderIconIndex");
                        int cIsHidden = CursorUtil.getColumnIndex(statement, "isHidden");
                        int cIsLocked = CursorUtil.getColumnIndex(statement, "isLocked");
                        int cIsSystemWidget = CursorUtil.getColumnIndex(statement, "isSystemWidget");
                        int cInfoName = CursorUtil.getColumnIndex(statement, "infoName");
                        int cNotiColor = CursorUtil.getColumnIndex(statement, "notiColor");
                        int cIsCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                        int cTintColor = CursorUtil.getColumnIndex(statement, "tintColor");
                        int cColor = CursorUtil.getColumnIndex(statement, "color");
                        int cColorPos = CursorUtil.getColumnIndex(statement, "colorPos");
                        int cSpanX = CursorUtil.getColumnIndex(statement, "spanX");
                        int cSpanY = CursorUtil.getColumnIndex(statement, "spanY");
                        int cWidgetWidthDp = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
                        int cWidgetHeightDp = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
                        int cPageNo = CursorUtil.getColumnIndex(statement, "pageNo");
                        int cRename = CursorUtil.getColumnIndex(statement, "rename");
                        int cIsResizeEnabled = CursorUtil.getColumnIndex(statement, "isResizeEnabled");
                        // The list starts empty and stays empty when no row matches, so callers
                        // get an empty list rather than null.
                        ArrayList<ViewItem2> result = new ArrayList<>();
                        // Unlike the single-row kinds, this loop steps until no row is left. It
                        // adds one new ViewItem2 per row, in the order the database returns the
                        // rows.
                        while (statement.step()) {
                            ViewItem2 item = new ViewItem2();
                            item.id = (int) statement.getLong(cId);
                            item.userId = statement.isNull(cUserId) ? null : statement.getString(cUserId);
                            // Coordinates, sizes, counts and integer colors are read without an
                            // isNull check and narrowed to int by keeping the low 32 bits.
                            item.xP = (int) statement.getLong(cXP);
                            item.yP = (int) statement.getLong(cYP);
                            item.xL = (int) statement.getLong(cXL);
                            item.yL = (int) statement.getLong(cYL);
                            item.label = statement.isNull(cLabel) ? null : statement.getString(cLabel);
                            item.isSet = (int) statement.getLong(cIsSet) != 0;
                            item.type = statement.isNull(cType) ? null : statement.getString(cType);
                            item.pkg = statement.isNull(cPkg) ? null : statement.getString(cPkg);
                            item.widgetId = (int) statement.getLong(cWidgetId);
                            item.useMask = (int) statement.getLong(cUseMask) != 0;
                            // parentFolder is read back even though the query filtered on it, so
                            // each item carries the folder its row actually sits in.
                            item.parentFolder = statement.isNull(cParentFolder) ? null : statement.getString(cParentFolder);
                            item.resIdName = statement.isNull(cResIdName) ? null : statement.getString(cResIdName);
                            item.url = statement.isNull(cUrl) ? null : statement.getString(cUrl);
                            item.useTheme = (int) statement.getLong(cUseTheme) != 0;
                            item.themePackage = statement.isNull(cThemePackage) ? null : statement.getString(cThemePackage);
                            item.themeResIdName = statement.isNull(cThemeResIdName) ? null : statement.getString(cThemeResIdName);
                            // time is read as text, so whatever string the column holds is passed
                            // through unparsed.
                            item.time = statement.isNull(cTime) ? null : statement.getString(cTime);
                            item.notiCount = (int) statement.getLong(cNotiCount);
                            item.folderIconIndex = (int) statement.getLong(cFolderIconIndex);
                            item.isHidden = (int) statement.getLong(cIsHidden) != 0;
                            item.isLocked = (int) statement.getLong(cIsLocked) != 0;
                            item.isSystemWidget = (int) statement.getLong(cIsSystemWidget) != 0;
                            item.infoName = statement.isNull(cInfoName) ? null : statement.getString(cInfoName);
                            item.notiColor = (int) statement.getLong(cNotiColor);
                            item.isCurrentUser = (int) statement.getLong(cIsCurrentUser) != 0;
                            item.tintColor = (int) statement.getLong(cTintColor);
                            // color is read with getString, while tintColor and notiColor are read
                            // with getLong and narrowed. The two kinds of color value come from
                            // differently typed columns.
                            item.color = statement.isNull(cColor) ? null : statement.getString(cColor);
                            item.colorPos = (int) statement.getLong(cColorPos);
                            item.spanX = (int) statement.getLong(cSpanX);
                            item.spanY = (int) statement.getLong(cSpanY);
                            item.widgetWidthDp = (int) statement.getLong(cWidgetWidthDp);
                            item.widgetHeightDp = (int) statement.getLong(cWidgetHeightDp);
                            item.pageNo = (int) statement.getLong(cPageNo);
                            item.rename = statement.isNull(cRename) ? null : statement.getString(cRename);
                            item.isResizeEnabled = (int) statement.getLong(cIsResizeEnabled) != 0;
                            // Each row gets its own new ViewItem2, so no two list entries share an
                            // object.
                            result.add(item);
                        }
                        // The list is returned from inside try, so the finally close runs only
                        // after every row has been copied into items.
                        return result;
                    } finally {
                        statement.close();
                    }
                }

                case 4: {
                    Database db = (Database) database;
                    // Matches label and type exactly. A null in either argument binds NULL,
                    // matches nothing, and yields an empty list.
                    String sql = "SELECT * FROM ViewItemTable WHERE label = ? AND type = ?";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        if (primaryArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, primaryArg);
                        }

                        // Unlike kind 3, both parameters here are checked for null before binding.
                        if (secondaryArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, secondaryArg);
                        }

                        int cId = CursorUtil.getColumnIndex(statement, "id");
                        int cUserId = CursorUtil.getColumnIndex(statement, "userId");
                        int cXP = CursorUtil.getColumnIndex(statement, "xP");
                        int cYP = CursorUtil.getColumnIndex(statement, "yP");
                        int cXL = CursorUtil.getColumnIndex(statement, "xL");
                        int cYL = CursorUtil.getColumnIndex(statement, "yL");
                        int cLabel = CursorUtil.getColumnIndex(statement, "label");
                        int cIsSet = CursorUtil.getColumnIndex(statement, "isSet");
                        int cType = CursorUtil.getColumnIndex(statement, "type");
                        int cPkg = CursorUtil.getColumnIndex(statement, "pkg");
                        int cWidgetId = CursorUtil.getColumnIndex(statement, "widgetId");
                        int cUseMask = CursorUtil.getColumnIndex(statement, "useMask");
                        int cParentFolder = CursorUtil.getColumnIndex(statement, "parentFolder");
                        int cResIdName = CursorUtil.getColumnIndex(statement, "resIdName");
                        int cUrl = CursorUtil.getColumnIndex(statement, "url");
                        int cUseTheme = CursorUtil.getColumnIndex(statement, "useTheme");
                        int cThemePackage = CursorUtil.getColumnIndex(statement, "themePackage");
                        int cThemeResIdName = CursorUtil.getColumnIndex(statement, "themeResIdName");
                        int cTime = CursorUtil.getColumnIndex(statement, "time");
                        int cNotiCount = CursorUtil.getColumnIndex(statement, "noti_count");
                        int cFolderIconIndex = CursorUtil.getColumnIndex(statement, "folderIconIndex");
                        int cIsHidden = CursorUtil.getColumnIndex(statement, "isHidden");
                        int cIsLocked = CursorUtil.getColumnIndex(statement, "isLocked");
                        int cIsSystemWidget = CursorUtil.getColumnIndex(statement, "isSystemWidget");
                        int cInfoName = CursorUtil.getColumnIndex(statement, "infoName");
                        int cNotiColor = CursorUtil.getColumnIndex(statement, "notiColor");
                        int cIsCurrentUser = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                        int cTintColor = CursorUtil.getColumnIndex(statement, "tintColor");
                        int cColor = CursorUtil.getColumnIndex(statement, "color");
                        int cColorPos = CursorUtil.getColumnIndex(statement, "colorPos");
                        int cSpanX = CursorUtil.getColumnIndex(statement, "spanX");
                        int cSpanY = CursorUtil.getColumnIndex(statement, "spanY");
                        int cWidgetWidthDp = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
                        int cWidgetHeightDp = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
                        int cPageNo = CursorUtil.getColumnIndex(statement, "pageNo");
                        int cRename = CursorUtil.getColumnIndex(statement, "rename");
                        int cIsResizeEnabled = CursorUtil.getColumnIndex(statement, "isResizeEnabled");
                        ArrayList<ViewItem2> result = new ArrayList<>();
                        // Rows are mapped exactly as in kind 3; only the WHERE clause and its
                        // bindings differ.
                        while (statement.step()) {
                            ViewItem2 item = new ViewItem2();
                            item.id = (int) statement.getLong(cId);
                            item.userId = statement.isNull(cUserId) ? null : statement.getString(cUserId);
                            item.xP = (int) statement.getLong(cXP);
                            item.yP = (int) statement.getLong(cYP);
                            item.xL = (int) statement.getLong(cXL);
                            item.yL = (int) statement.getLong(cYL);
                            item.label = statement.isNull(cLabel) ? null : statement.getString(cLabel);
                            item.isSet = (int) statement.getLong(cIsSet) != 0;
                            item.type = statement.isNull(cType) ? null : statement.getString(cType);
                            item.pkg = statement.isNull(cPkg) ? null : statement.getString(cPkg);
                            item.widgetId = (int) statement.getLong(cWidgetId);
                            item.useMask = (int) statement.getLong(cUseMask) != 0;
                            item.parentFolder = statement.isNull(cParentFolder) ? null : statement.getString(cParentFolder);
                            item.resIdName = statement.isNull(cResIdName) ? null : statement.getString(cResIdName);
                            item.url = statement.isNull(cUrl) ? null : statement.getString(cUrl);
                            item.useTheme = (int) statement.getLong(cUseTheme) != 0;
                            item.themePackage = statement.isNull(cThemePackage) ? null : statement.getString(cThemePackage);
                            item.themeResIdName = statement.isNull(cThemeResIdName) ? null : statement.getString(cThemeResIdName);
                            item.time = statement.isNull(cTime) ? null : statement.getString(cTime);
                            item.notiCount = (int) statement.getLong(cNotiCount);
                            item.folderIconIndex = (int) statement.getLong(cFolderIconIndex);
                            item.isHidden = (int) statement.getLong(cIsHidden) != 0;
                            item.isLocked = (int) statement.getLong(cIsLocked) != 0;
                            item.isSystemWidget = (int) statement.getLong(cIsSystemWidget) != 0;
                            item.infoName = statement.isNull(cInfoName) ? null : statement.getString(cInfoName);
                            item.notiColor = (int) statement.getLong(cNotiColor);
                            item.isCurrentUser = (int) statement.getLong(cIsCurrentUser) != 0;
                            item.tintColor = (int) statement.getLong(cTintColor);
                            item.color = statement.isNull(cColor) ? null : statement.getString(cColor);
                            item.colorPos = (int) statement.getLong(cColorPos);
                            item.spanX = (int) statement.getLong(cSpanX);
                            item.spanY = (int) statement.getLong(cSpanY);
                            item.widgetWidthDp = (int) statement.getLong(cWidgetWidthDp);
                            item.widgetHeightDp = (int) statement.getLong(cWidgetHeightDp);
                            item.pageNo = (int) statement.getLong(cPageNo);
                            item.rename = statement.isNull(cRename) ? null : statement.getString(cRename);
                            item.isResizeEnabled = (int) statement.getLong(cIsResizeEnabled) != 0;
                            result.add(item);
                        }
                        // The list holds every row with this label and type, and it is empty when
                        // none exist.
                        return result;
                    } finally {
                        statement.close();
                    }
                }

                case 5: {
                    Database db = (Database) database;
                    // Updates every ViewItemTable row that matches the fixed label and type
                    // literals bound at indexes 3 and 4. Both resource-name columns are set from
                    // the two fields.
                    String sql = "UPDATE ViewItemTable SET resIdName = ?, themeResIdName = ? WHERE label = ? AND type = ?";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        // Only the new values come from the fields. The WHERE values are
                        // constants, so repeated calls always target rows with that same label and
                        // type.
                        statement.bindString(1, primaryArg);
                        statement.bindString(2, secondaryArg);
                        statement.bindString(3, "Recycle Bin");
                        statement.bindString(4, "SystemIcon");
                        // A single step executes the UPDATE. Its boolean is ignored and the count
                        // of changed rows is not read, so invoke behaves the same whether zero or
                        // many rows were changed.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    // break leaves the switch and reaches the return null after it, so this kind
                    // always yields null when it completes.
                    break;
                }

                case 6: {
                    Database db = (Database) database;
                    // Same update as kind 5, but keyed on the pkg column instead of label.
                    String sql = "UPDATE ViewItemTable SET resIdName = ?, themeResIdName = ? WHERE pkg = ? AND type = ?";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        statement.bindString(1, primaryArg);
                        statement.bindString(2, secondaryArg);
                        // The package literal fills the place the label literal held in kind 5;
                        // the rest of the statement is the same.
                        statement.bindString(3, "computer.recycle.bin");
                        statement.bindString(4, "SystemIcon");
                        // As in kind 5, one step runs the update and its result is discarded.
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    // Also reaches the shared return null after the switch.
                    break;
                }

                // Any queryKind not handled above lands here, so an unlisted kind runs this select
                // rather than throwing.
                default: {
                    Database db = (Database) database;
                    // Three equality filters. The third placeholder is always bound to the literal
                    // Desktop, so only items whose parentFolder is Desktop can be returned.
                    String sql = "SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ?";
                    SqlStatement statement = db.prepareStatement(sql);
                    try {
                        if (primaryArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, primaryArg);
                        }

                        // Here secondaryArg is the pkg value, not a type or Info as in the other
                        // select kinds.
                        if (secondaryArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, secondaryArg);
                        }

                        // Index 3 is fixed to Desktop regardless of the fields.
                        statement.bindString(3, "Desktop");
                        // These are the same 37 column lookups as in kinds 3 and 4. The 2 suffix
                        // on the names does not change which column is read.
                        int cId2 = CursorUtil.getColumnIndex(statement, "id");
                        int cUserId2 = CursorUtil.getColumnIndex(statement, "userId");
                        int cXP2 = CursorUtil.getColumnIndex(statement, "xP");
                        int cYP2 = CursorUtil.getColumnIndex(statement, "yP");
                        int cXL2 = CursorUtil.getColumnIndex(statement, "xL");
                        int cYL2 = CursorUtil.getColumnIndex(statement, "yL");
                        int cLabel2 = CursorUtil.getColumnIndex(statement, "label");
                        int cIsSet2 = CursorUtil.getColumnIndex(statement, "isSet");
                        int cType2 = CursorUtil.getColumnIndex(statement, "type");
                        int cPkg2 = CursorUtil.getColumnIndex(statement, "pkg");
                        int cWidgetId2 = CursorUtil.getColumnIndex(statement, "widgetId");
                        int cUseMask2 = CursorUtil.getColumnIndex(statement, "useMask");
                        int cParentFolder2 = CursorUtil.getColumnIndex(statement, "parentFolder");
                        int cResIdName2 = CursorUtil.getColumnIndex(statement, "resIdName");
                        int cUrl2 = CursorUtil.getColumnIndex(statement, "url");
                        int cUseTheme2 = CursorUtil.getColumnIndex(statement, "useTheme");
                        int cThemePackage2 = CursorUtil.getColumnIndex(statement, "themePackage");
                        int cThemeResIdName2 = CursorUtil.getColumnIndex(statement, "themeResIdName");
                        int cTime2 = CursorUtil.getColumnIndex(statement, "time");
                        int cNotiCount2 = CursorUtil.getColumnIndex(statement, "noti_count");
                        int cFolderIconIndex2 = CursorUtil.getColumnIndex(statement, "folderIconIndex");
                        int cIsHidden2 = CursorUtil.getColumnIndex(statement, "isHidden");
                        int cIsLocked2 = CursorUtil.getColumnIndex(statement, "isLocked");
                        int cIsSystemWidget2 = CursorUtil.getColumnIndex(statement, "isSystemWidget");
                        int cInfoName2 = CursorUtil.getColumnIndex(statement, "infoName");
                        int cNotiColor2 = CursorUtil.getColumnIndex(statement, "notiColor");
                        int cIsCurrentUser2 = CursorUtil.getColumnIndex(statement, "isCurrentUser");
                        int cTintColor2 = CursorUtil.getColumnIndex(statement, "tintColor");
                        int cColor2 = CursorUtil.getColumnIndex(statement, "color");
                        int cColorPos2 = CursorUtil.getColumnIndex(statement, "colorPos");
                        int cSpanX2 = CursorUtil.getColumnIndex(statement, "spanX");
                        int cSpanY2 = CursorUtil.getColumnIndex(statement, "spanY");
                        int cWidgetWidthDp2 = CursorUtil.getColumnIndex(statement, "widgetWidthDp");
                        int cWidgetHeightDp2 = CursorUtil.getColumnIndex(statement, "widgetHeightDp");
                        int cPageNo2 = CursorUtil.getColumnIndex(statement, "pageNo");
                        int cRename2 = CursorUtil.getColumnIndex(statement, "rename");
                        int cIsResizeEnabled2 = CursorUtil.getColumnIndex(statement, "isResizeEnabled");
                        ArrayList<ViewItem2> result = new ArrayList<>();
                        // Steps through every matching Desktop row. An empty list comes back when
                        // none match.
                        while (statement.step()) {
                            ViewItem2 item = new ViewItem2();
                            item.id = (int) statement.getLong(cId2);
                            item.userId = statement.isNull(cUserId2) ? null : statement.getString(cUserId2);
                            item.xP = (int) statement.getLong(cXP2);
                            item.yP = (int) statement.getLong(cYP2);
                            item.xL = (int) statement.getLong(cXL2);
                            item.yL = (int) statement.getLong(cYL2);
                            item.label = statement.isNull(cLabel2) ? null : statement.getString(cLabel2);
                            item.isSet = (int) statement.getLong(cIsSet2) != 0;
                            item.type = statement.isNull(cType2) ? null : statement.getString(cType2);
                            item.pkg = statement.isNull(cPkg2) ? null : statement.getString(cPkg2);
                            item.widgetId = (int) statement.getLong(cWidgetId2);
                            item.useMask = (int) statement.getLong(cUseMask2) != 0;
                            item.parentFolder = statement.isNull(cParentFolder2) ? null : statement.getString(cParentFolder2);
                            item.resIdName = statement.isNull(cResIdName2) ? null : statement.getString(cResIdName2);
                            item.url = statement.isNull(cUrl2) ? null : statement.getString(cUrl2);
                            item.useTheme = (int) statement.getLong(cUseTheme2) != 0;
                            item.themePackage = statement.isNull(cThemePackage2) ? null : statement.getString(cThemePackage2);
                            item.themeResIdName = statement.isNull(cThemeResIdName2) ? null : statement.getString(cThemeResIdName2);
                            item.time = statement.isNull(cTime2) ? null : statement.getString(cTime2);
                            item.notiCount = (int) statement.getLong(cNotiCount2);
                            item.folderIconIndex = (int) statement.getLong(cFolderIconIndex2);
                            item.isHidden = (int) statement.getLong(cIsHidden2) != 0;
                            item.isLocked = (int) statement.getLong(cIsLocked2) != 0;
                            item.isSystemWidget = (int) statement.getLong(cIsSystemWidget2) != 0;
                            item.infoName = statement.isNull(cInfoName2) ? null : statement.getString(cInfoName2);
                            item.notiColor = (int) statement.getLong(cNotiColor2);
                            item.isCurrentUser = (int) statement.getLong(cIsCurrentUser2) != 0;
                            item.tintColor = (int) statement.getLong(cTintColor2);
                            item.color = statement.isNull(cColor2) ? null : statement.getString(cColor2);
                            item.colorPos = (int) statement.getLong(cColorPos2);
                            item.spanX = (int) statement.getLong(cSpanX2);
                            item.spanY = (int) statement.getLong(cSpanY2);
                            item.widgetWidthDp = (int) statement.getLong(cWidgetWidthDp2);
                            item.widgetHeightDp = (int) statement.getLong(cWidgetHeightDp2);
                            item.pageNo = (int) statement.getLong(cPageNo2);
                            item.rename = statement.isNull(cRename2) ? null : statement.getString(cRename2);
                            item.isResizeEnabled = (int) statement.getLong(cIsResizeEnabled2) != 0;
                            result.add(item);
                        }
                        // The list is complete before the finally block closes the statement.
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            }
            // Reached only through the break in kinds 5 and 6, because every other case returns
            // from inside its try block.
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword lets the compiler treat this
            // path as ending, and the same throwable object, checked or not, reaches the caller
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it cannot fail. At the call site T
        // is inferred as RuntimeException, which lets a checked exception leave invoke without a
        // throws clause.
        throw (T) thrown;
    }
}
