/*
 * Database task that reads one page of desktop items or moves items from one page number to
 * another, depending on kind. invoke casts its argument to Database, prepares a statement, binds
 * the constructor values, and closes the statement in a finally block whether the step succeeds or
 * throws. Kind 0 returns an ArrayList of ViewItem2 built from rows whose parentFolder is "Desktop"
 * and whose pageNo matches, ordered by id and capped at limit. Any other kind runs an update and
 * returns null. Every Throwable is rethrown unchanged, checked ones included, without being
 * declared.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewItemDbTask implements CollectionPredicate {
    /**
     * 0 selects the page query; every other value selects the page-number update.
     */
    public final byte kind;
    /**
     * Page to read for kind 0; for other kinds, the new page number written into matching rows.
     */
    public final int pageNo;
    /**
     * Row cap for kind 0; for other kinds, the old page number whose rows get moved.
     */
    public final int limit;

    /**
     * The argument order differs from the field order: kind comes last.
     */
    public ViewItemDbTask(int pageNo, int limit, byte kind) {
        this.kind = kind;
        this.pageNo = pageNo;
        this.limit = limit;
    }

    /**
     * Casts the argument to Database; any other type fails with a ClassCastException, which the
     * catch below passes on unchanged.
     */
    @Override
    public final Object invoke(Object connection) {
        try {
            byte kind = this.kind;
            int limit = this.limit;
            int pageNo = this.pageNo;
            // Case 0 has no break, but it returns or throws inside its try, so control never falls
            // into default.
            switch(kind) {
                case 0: {
                    // Values are bound as parameters rather than concatenated into the SQL, so
                    // pageNo and limit go in as integers.
                    Statement statement = ((Database)connection).prepare("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? ORDER BY id ASC LIMIT ?");
                    try {
                        // The folder is fixed to "Desktop", so this query never returns rows from
                        // any other folder.
                        statement.bindText(1, "Desktop");
                        statement.bindLong(2, pageNo);
                        // LIMIT is bound like the other values and caps the number of rows read.
                        statement.bindLong(3, limit);
                        // Column indexes are looked up once by name before stepping, so the loop
                        // reads by position and does not depend on the column order that SELECT *
                        // produces.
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
                        ArrayList items = new ArrayList();
                        // Each step moves to the next row until the result runs out; an empty page
                        // gives an empty list, not null.
                        while(statement.step()) {
                            ViewItem2 item = new ViewItem2();
                            // Integer columns are read as long and narrowed to int, so values
                            // outside the int range would wrap.
                            item.id = (int)statement.getLong(idColumn);
                            // Text columns are checked for SQL NULL first, so a NULL column
                            // becomes a null field.
                            if(statement.isNull(userIdColumn)) {
                                item.userId = null;
                            }
                            else {
                                item.userId = statement.getText(userIdColumn);
                            }
                            item.xP = (int)statement.getLong(xPColumn);
                            item.yP = (int)statement.getLong(yPColumn);
                            item.xL = (int)statement.getLong(xLColumn);
                            item.yL = (int)statement.getLong(yLColumn);
                            if(statement.isNull(labelColumn)) {
                                item.label = null;
                            }
                            else {
                                item.label = statement.getText(labelColumn);
                            }
                            // Boolean flags are stored as integers; any nonzero value reads as
                            // true.
                            item.isSet = ((int)statement.getLong(isSetColumn)) != 0;
                            if(statement.isNull(typeColumn)) {
                                item.type = null;
                            }
                            else {
                                item.type = statement.getText(typeColumn);
                            }
                            if(statement.isNull(pkgColumn)) {
                                item.pkg = null;
                            }
                            else {
                                item.pkg = statement.getText(pkgColumn);
                            }
                            item.widgetId = (int)statement.getLong(widgetIdColumn);
                            item.useMask = ((int)statement.getLong(useMaskColumn)) != 0;
                            if(statement.isNull(parentFolderColumn)) {
                                item.parentFolder = null;
                            }
                            else {
                                item.parentFolder = statement.getText(parentFolderColumn);
                            }
                            if(statement.isNull(resIdNameColumn)) {
                                item.resIdName = null;
                            }
                            else {
                                item.resIdName = statement.getText(resIdNameColumn);
                            }
                            if(statement.isNull(urlColumn)) {
                                item.url = null;
                            }
                            else {
                                item.url = statement.getText(urlColumn);
                            }
                            item.useTheme = ((int)statement.getLong(useThemeColumn)) != 0;
                            if(statement.isNull(themePackageColumn)) {
                                item.themePackage = null;
                            }
                            else {
                                item.themePackage = statement.getText(themePackageColumn);
                            }
                            if(statement.isNull(themeResIdNameColumn)) {
                                item.themeResIdName = null;
                            }
                            else {
                                item.themeResIdName = statement.getText(themeResIdNameColumn);
                            }
                            if(statement.isNull(timeColumn)) {
                                item.time = null;
                            }
                            else {
                                item.time = statement.getText(timeColumn);
                            }
                            // Unlike the text fields, these int and boolean columns are read
                            // without a NULL check.
                            item.notiCount = (int)statement.getLong(notiCountColumn);
                            item.folderIconIndex = (int)statement.getLong(folderIconIndexColumn);
                            item.isHidden = ((int)statement.getLong(isHiddenColumn)) != 0;
                            item.isLocked = ((int)statement.getLong(isLockedColumn)) != 0;
                            item.isSystemWidget = ((int)statement.getLong(isSystemWidgetColumn)) != 0;
                            if(statement.isNull(infoNameColumn)) {
                                item.infoName = null;
                            }
                            else {
                                item.infoName = statement.getText(infoNameColumn);
                            }
                            item.notiColor = (int)statement.getLong(notiColorColumn);
                            item.isCurrentUser = ((int)statement.getLong(isCurrentUserColumn)) != 0;
                            item.tintColor = (int)statement.getLong(tintColorColumn);
                            if(statement.isNull(colorColumn)) {
                                item.color = null;
                            }
                            else {
                                item.color = statement.getText(colorColumn);
                            }
                            item.colorPos = (int)statement.getLong(colorPosColumn);
                            item.spanX = (int)statement.getLong(spanXColumn);
                            item.spanY = (int)statement.getLong(spanYColumn);
                            item.widgetWidthDp = (int)statement.getLong(widgetWidthDpColumn);
                            item.widgetHeightDp = (int)statement.getLong(widgetHeightDpColumn);
                            item.pageNo = (int)statement.getLong(pageNoColumn);
                            if(statement.isNull(renameColumn)) {
                                item.rename = null;
                            }
                            else {
                                item.rename = statement.getText(renameColumn);
                            }
                            item.isResizeEnabled = ((int)statement.getLong(isResizeEnabledColumn)) != 0;
                            // Rows are appended in ascending id order, as the query sorts them.
                            items.add(item);
                        }
                        // Returning inside try still runs the finally, so the statement is closed
                        // after the list is built.
                        return items;
                    }
                    finally {
                        // Runs on success, on an exception and on the return, releasing the
                        // prepared statement each time.
                        statement.close();
                    }
                }
                default: {
                    // Moves every row on one page to another page; unlike the query, this is not
                    // limited to the Desktop folder.
                    Statement statement = ((Database)connection).prepare("UPDATE ViewItemTable SET pageNo = ? WHERE pageNo = ?");
                    try {
                        // The new page number comes from the pageNo field.
                        statement.bindLong(1, ((long)pageNo));
                        // The old page number comes from the limit field, so a task built with (3,
                        // 5, kind 1) renumbers page-5 rows to page 3.
                        statement.bindLong(2, ((long)limit));
                        // One step runs the update; its result is not checked and the task returns
                        // null.
                        statement.step();
                        return null;
                    }
                    finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword here only satisfies the compiler that the
            // method ends at this point.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the statement calls on without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as is,
        // keeping its type and stack trace.
        throw (T) thrown;
    }
}
