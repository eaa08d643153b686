/*
 * Packs a small job as a kind code, a number and a text, and runs it when invoke gets its
 * argument. Most kinds run one SQL statement against a Database, touching ViewItemTable,
 * SystemIdInfo or workspec, while kind 7 runs a widget action with a Context. The three fields are
 * set once in a constructor and only read afterwards, so invoking one instance again runs the same
 * statement or action with the same values. ViewItemTable rows become ViewItem2 objects, and every
 * statement is closed in a finally block.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.util.Log;

import com.game.studio.launcherwidgets.widget.WidgetActionReceiver;

import java.util.ArrayList;

/**
 * One class serves nine operations: callers pick one by the kind given to a constructor, and
 * invoke reads number and text according to that kind.
 */
public final class ViewItemTask implements CollectionPredicate {
	/**
	 * Selects the operation in invoke: 0 to 8 each have their own case, and any other value,
	 * negative bytes included, falls to the stop_reason update.
	 */
	public final byte kind;
	/**
	 * Meaning depends on kind: a generation for 0 and 8, a row id for 1, a page number for 2 to 6,
	 * a widget id for 7, and the stop_reason value for every other kind.
	 */
	public final int number;
	/**
	 * Meaning depends on kind: the work spec id for 0, 8 and the default case, the new infoName
	 * for 1, a parent folder for 2, 4 and 5, a package for 3, a shown name for 6 and an action
	 * name for 7.
	 */
	public final String text;

	/**
	 * Takes text first, while the other constructor takes number first; both store the same three
	 * fields, so only argument order tells them apart.
	 */
	public ViewItemTask(String text, int number, byte kind) {
		this.kind = kind;
		this.text = text;
		this.number = number;
	}

	/**
	 * Gives the same result as the text-first constructor; the overload lets a caller pass the
	 * arguments as int, String, byte without reordering them.
	 */
	public ViewItemTask(int number, String text, byte kind) {
		this.kind = kind;
		this.number = number;
		this.text = text;
	}

	/**
	 * Returns the app icons in the "Desktop" folder on page number whose shown name equals text. o
	 * must be a Database. A null text is bound as NULL, and in SQL "= NULL" never matches, so
	 * the list comes back empty.
	 */
	private final Object queryViewItems(Object o) throws Exception {
		int index = this.number;
		// The CASE compares against rename when it holds text and falls back to label when rename
		// is NULL or empty, so with label Mail and rename empty the compared value is Mail, but
		// with rename Inbox a search for Mail finds nothing.
		final Statement statement = ((Database) o).prepare(
				"SELECT * FROM ViewItemTable WHERE (CASE WHEN `rename` IS NULL OR `rename` = '' THEN label ELSE `rename` END) = ? AND parentFolder = ? AND type = ? AND pageNo = ?");
		String text = this.text;
		try {
			if (text == null) {
				statement.bindNull(1);
			} else {
				statement.bindText(1, text);
			}
			// Folder and item type are fixed values, so rows in any other folder or of any other
			// type are skipped whatever text and number hold.
			statement.bindText(2, "Desktop");
			statement.bindText(3, "AppIcon");
			statement.bindLong(4, index);
			// Column positions are looked up by name once, before the loop, so each row is read by
			// index; SELECT * leaves the column order to the table, which is why the positions are
			// found by name.
			final int idIndex = CursorUtil.columnIndex(statement, "id");
			final int userIdIndex = CursorUtil.columnIndex(statement, "userId");
			final int xPIndex = CursorUtil.columnIndex(statement, "xP");
			final int yPIndex = CursorUtil.columnIndex(statement, "yP");
			final int xLIndex = CursorUtil.columnIndex(statement, "xL");
			final int yLIndex = CursorUtil.columnIndex(statement, "yL");
			final int labelIndex = CursorUtil.columnIndex(statement, "label");
			final int isSetIndex = CursorUtil.columnIndex(statement, "isSet");
			final int typeIndex = CursorUtil.columnIndex(statement, "type");
			final int pkgIndex = CursorUtil.columnIndex(statement, "pkg");
			final int widgetIdIndex = CursorUtil.columnIndex(statement, "widgetId");
			final int useMaskIndex = CursorUtil.columnIndex(statement, "useMask");
			final int parentFolderIndex = CursorUtil.columnIndex(statement, "parentFolder");
			final int resIdNameIndex = CursorUtil.columnIndex(statement, "resIdName");
			final int urlIndex = CursorUtil.columnIndex(statement, "url");
			final int useThemeIndex = CursorUtil.columnIndex(statement, "useTheme");
			final int themePackageIndex = CursorUtil.columnIndex(statement, "themePackage");
			final int themeResIdNameIndex = CursorUtil.columnIndex(statement, "themeResIdName");
			final int timeIndex = CursorUtil.columnIndex(statement, "time");
			final int notiCountIndex = CursorUtil.columnIndex(statement, "noti_count");
			final int folderIconIndexIndex = CursorUtil.columnIndex(statement, "folderIconIndex");
			final int isHiddenIndex = CursorUtil.columnIndex(statement, "isHidden");
			final int isLockedIndex = CursorUtil.columnIndex(statement, "isLocked");
			final int isSystemWidgetIndex = CursorUtil.columnIndex(statement, "isSystemWidget");
			final int infoNameIndex = CursorUtil.columnIndex(statement, "infoName");
			final int notiColorIndex = CursorUtil.columnIndex(statement, "notiColor");
			final int isCurrentUserIndex = CursorUtil.columnIndex(statement, "isCurrentUser");
			final int tintColorIndex = CursorUtil.columnIndex(statement, "tintColor");
			final int colorIndex = CursorUtil.columnIndex(statement, "color");
			final int colorPosIndex = CursorUtil.columnIndex(statement, "colorPos");
			final int spanXIndex = CursorUtil.columnIndex(statement, "spanX");
			final int spanYIndex = CursorUtil.columnIndex(statement, "spanY");
			final int widgetWidthDpIndex = CursorUtil.columnIndex(statement, "widgetWidthDp");
			final int widgetHeightDpIndex = CursorUtil.columnIndex(statement, "widgetHeightDp");
			final int pageNoIndex = CursorUtil.columnIndex(statement, "pageNo");
			final int renameIndex = CursorUtil.columnIndex(statement, "rename");
			final int isResizeEnabledIndex = CursorUtil.columnIndex(statement, "isResizeEnabled");
			// Stays empty when no row matches, so callers get an empty list rather than null.
			final ArrayList list = new ArrayList<>();
			// The loop ends once step returns false.
			while (statement.step()) {
				final ViewItem2 item = new ViewItem2();
				// Narrowing to int keeps only the low 32 bits, so a stored 4294967297 reads as 1;
				// every (int) cast below behaves the same way.
				item.id = (int) statement.getLong(idIndex);
				// Text columns are tested with isNull before getText, so a SQL NULL maps to a Java
				// null.
				if (statement.isNull(userIdIndex)) {
					item.userId = null;
				} else {
					item.userId = statement.getText(userIdIndex);
				}
				item.xP = (int) statement.getLong(xPIndex);
				item.yP = (int) statement.getLong(yPIndex);
				item.xL = (int) statement.getLong(xLIndex);
				item.yL = (int) statement.getLong(yLIndex);
				if (statement.isNull(labelIndex)) {
					item.label = null;
				} else {
					item.label = statement.getText(labelIndex);
				}
				// Booleans are stored as integers: any nonzero value, such as 2, reads as true,
				// and only 0 reads as false.
				item.isSet = ((int) statement.getLong(isSetIndex)) != 0;
				if (statement.isNull(typeIndex)) {
					item.type = null;
				} else {
					item.type = statement.getText(typeIndex);
				}
				if (statement.isNull(pkgIndex)) {
					item.pkg = null;
				} else {
					item.pkg = statement.getText(pkgIndex);
				}
				item.widgetId = (int) statement.getLong(widgetIdIndex);
				item.useMask = ((int) statement.getLong(useMaskIndex)) != 0;
				if (statement.isNull(parentFolderIndex)) {
					item.parentFolder = null;
				} else {
					item.parentFolder = statement.getText(parentFolderIndex);
				}
				if (statement.isNull(resIdNameIndex)) {
					item.resIdName = null;
				} else {
					item.resIdName = statement.getText(resIdNameIndex);
				}
				if (statement.isNull(urlIndex)) {
					item.url = null;
				} else {
					item.url = statement.getText(urlIndex);
				}
				item.useTheme = ((int) statement.getLong(useThemeIndex)) != 0;
				if (statement.isNull(themePackageIndex)) {
					item.themePackage = null;
				} else {
					item.themePackage = statement.getText(themePackageIndex);
				}
				if (statement.isNull(themeResIdNameIndex)) {
					item.themeResIdName = null;
				} else {
					item.themeResIdName = statement.getText(themeResIdNameIndex);
				}
				if (statement.isNull(timeIndex)) {
					item.time = null;
				} else {
					item.time = statement.getText(timeIndex);
				}
				// The column is named noti_count while the field is notiCount, so a rename on
				// either side must be mirrored in this lookup and read.
				item.notiCount = (int) statement.getLong(notiCountIndex);
				item.folderIconIndex = (int) statement.getLong(folderIconIndexIndex);
				item.isHidden = ((int) statement.getLong(isHiddenIndex)) != 0;
				item.isLocked = ((int) statement.getLong(isLockedIndex)) != 0;
				item.isSystemWidget = ((int) statement.getLong(isSystemWidgetIndex)) != 0;
				if (statement.isNull(infoNameIndex)) {
					item.infoName = null;
				} else {
					item.infoName = statement.getText(infoNameIndex);
				}
				item.notiColor = (int) statement.getLong(notiColorIndex);
				item.isCurrentUser = ((int) statement.getLong(isCurrentUserIndex)) != 0;
				item.tintColor = (int) statement.getLong(tintColorIndex);
				if (statement.isNull(colorIndex)) {
					item.color = null;
				} else {
					item.color = statement.getText(colorIndex);
				}
				item.colorPos = (int) statement.getLong(colorPosIndex);
				item.spanX = (int) statement.getLong(spanXIndex);
				item.spanY = (int) statement.getLong(spanYIndex);
				item.widgetWidthDp = (int) statement.getLong(widgetWidthDpIndex);
				item.widgetHeightDp = (int) statement.getLong(widgetHeightDpIndex);
				item.pageNo = (int) statement.getLong(pageNoIndex);
				if (statement.isNull(renameIndex)) {
					item.rename = null;
				} else {
					item.rename = statement.getText(renameIndex);
				}
				item.isResizeEnabled = ((int) statement.getLong(isResizeEnabledIndex)) != 0;
				// Rows are added in the order step yields them; this query has no ORDER BY, so
				// that order is not fixed by the query.
				list.add(item);
			}
			return list;
		} finally {
			// Runs on return and on any throw, so the statement is released even when a bind, a
			// step or a read fails.
			statement.close();
		}
	}

	/**
	 * o must be a Context. Runs the action named by text for widget id number. A failure is logged
	 * and counted as not performed, so nothing is thrown from here. Always returns
	 * Unit.INSTANCE.
	 */
	private final Object performWidgetAction(Object o) {
		// Here number is the widget id and text is the action name.
		final int index = this.number;
		String text = this.text;
		// A non-Context argument fails this cast with ClassCastException before any action runs.
		final Context context = (Context) o;
		final int code = WidgetActionReceiver.CODE;
		boolean performed;
		try {
			// The boolean from performAction decides whether the widget is refreshed below.
			performed = WidgetActions.performAction(context, text, index);
		} catch (Throwable t) {
			Log.e("WidgetActionReceiver",
					"Error performing action '" + text + "'", t);
			performed = false;
		}
		// A widget id of 0 skips the refresh even after success, and an action that failed or was
		// not performed never triggers one.
		if (performed && index != 0) {
			final AppWidgetManager instance = AppWidgetManager.getInstance(context);
			// A null manager skips the refresh instead of failing.
			if (instance != null) {
				// Only the widget the action ran for is redrawn, passed as a one-element id array.
				WidgetUpdater.updateWidgets(context, instance, new int[] { index });
			}
		}
		return Unit.INSTANCE;
	}

	/**
	 * o is a Context for kind 7 and a Database for every other kind. Any other type fails the
	 * cast. Every throwable, checked ones included, leaves this method unchanged and unwrapped.
	 */
	@Override
	public final Object invoke(final Object o) {
		// The try is needed because the Database calls and queryViewItems may throw checked
		// exceptions that invoke does not declare; the catch hands each one to sneakyThrow
		// unchanged.
		try {
			final byte kind = this.kind;
			// Captured once for kind 8 and the default case, which return it; kinds 1, 4 and 5
			// return null instead.
			final Unit instance = Unit.INSTANCE;
			final String text = this.text;
			final int number = this.number;
			// kind selects which query or action this task runs
			switch (kind) {
				// Reads at most one row: the first match becomes a ProgressRecord of work spec id,
				// generation and system id, and no match yields null.
				case 0: {
					// The cast comes before prepare, so a wrong argument type fails before any SQL
					// is prepared.
					final Database database = (Database) o;
					final Statement statement = database
							.prepare("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");
					try {
						statement.bindText(1, text);
						statement.bindLong(2, number);
						final int workSpecIdIndex = CursorUtil.columnIndex(statement, "work_spec_id");
						final int generationIndex = CursorUtil.columnIndex(statement, "generation");
						final int systemIdIndex = CursorUtil.columnIndex(statement, "system_id");
						ProgressRecord progressRecord;
						// Only one step is taken, so any further matching rows are ignored.
						if (statement.step()) {
							progressRecord = new ProgressRecord(statement.getText(workSpecIdIndex),
									(int) statement.getLong(generationIndex),
									(int) statement.getLong(systemIdIndex));
						} else {
							progressRecord = null;
						}
						return progressRecord;
					} finally {
						statement.close();
					}
				}
				// Sets infoName to text on the row whose id is number; the result is null whether
				// or not any row matched.
				case 1: {
					final Statement statement = ((Database) o)
							.prepare("UPDATE ViewItemTable SET infoName = ? WHERE id = ?");
					try {
						statement.bindText(1, text);
						statement.bindLong(2, number);
						// step runs the UPDATE; its boolean is not used because an UPDATE yields
						// no rows to read.
						statement.step();
						return null;
					} finally {
						statement.close();
					}
				}
				// Lists every item with parentFolder equal to text on page number, ordered by
				// ascending id, so the list order is the same on every call.
				case 2: {
					final Statement statement = ((Database) o)
							.prepare("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? ORDER BY id ASC");
					try {
						// A null text is bound as NULL, which never equals anything under =, so
						// the list then comes back empty.
						if (text == null) {
							statement.bindNull(1);
						} else {
							statement.bindText(1, text);
						}
						statement.bindLong(2, number);
						// Same column lookup and row mapping as in queryViewItems and kind 3; a
						// column added to ViewItem2 or ViewItemTable must be handled in all three
						// copies.
						final int idIndex = CursorUtil.columnIndex(statement, "id");
						final int userIdIndex = CursorUtil.columnIndex(statement, "userId");
						final int xPIndex = CursorUtil.columnIndex(statement, "xP");
						final int yPIndex = CursorUtil.columnIndex(statement, "yP");
						final int xLIndex = CursorUtil.columnIndex(statement, "xL");
						final int yLIndex = CursorUtil.columnIndex(statement, "yL");
						final int labelIndex = CursorUtil.columnIndex(statement, "label");
						final int isSetIndex = CursorUtil.columnIndex(statement, "isSet");
						final int typeIndex = CursorUtil.columnIndex(statement, "type");
						final int pkgIndex = CursorUtil.columnIndex(statement, "pkg");
						final int widgetIdIndex = CursorUtil.columnIndex(statement, "widgetId");
						final int useMaskIndex = CursorUtil.columnIndex(statement, "useMask");
						final int parentFolderIndex = CursorUtil.columnIndex(statement, "parentFolder");
						final int resIdNameIndex = CursorUtil.columnIndex(statement, "resIdName");
						final int urlIndex = CursorUtil.columnIndex(statement, "url");
						final int useThemeIndex = CursorUtil.columnIndex(statement, "useTheme");
						final int themePackageIndex = CursorUtil.columnIndex(statement, "themePackage");
						final int themeResIdNameIndex = CursorUtil.columnIndex(statement, "themeResIdName");
						final int timeIndex = CursorUtil.columnIndex(statement, "time");
						final int notiCountIndex = CursorUtil.columnIndex(statement, "noti_count");
						final int folderIconIndexIndex = CursorUtil.columnIndex(statement, "folderIconIndex");
						final int isHiddenIndex = CursorUtil.columnIndex(statement, "isHidden");
						final int isLockedIndex = CursorUtil.columnIndex(statement, "isLocked");
						final int isSystemWidgetIndex = CursorUtil.columnIndex(statement, "isSystemWidget");
						final int infoNameIndex = CursorUtil.columnIndex(statement, "infoName");
						final int notiColorIndex = CursorUtil.columnIndex(statement, "notiColor");
						final int isCurrentUserIndex = CursorUtil.columnIndex(statement, "isCurrentUser");
						final int tintColorIndex = CursorUtil.columnIndex(statement, "tintColor");
						final int colorIndex = CursorUtil.columnIndex(statement, "color");
						final int colorPosIndex = CursorUtil.columnIndex(statement, "colorPos");
						final int spanXIndex = CursorUtil.columnIndex(statement, "spanX");
						final int spanYIndex = CursorUtil.columnIndex(statement, "spanY");
						final int widgetWidthDpIndex = CursorUtil.columnIndex(statement, "widgetWidthDp");
						final int widgetHeightDpIndex = CursorUtil.columnIndex(statement, "widgetHeightDp");
						final int pageNoIndex = CursorUtil.columnIndex(statement, "pageNo");
						final int renameIndex = CursorUtil.columnIndex(statement, "rename");
						final int isResizeEnabledIndex = CursorUtil.columnIndex(statement, "isResizeEnabled");
						// Empty when nothing matches.
						final ArrayList list = new ArrayList<>();
						while (statement.step()) {
							final ViewItem2 item = new ViewItem2();
							item.id = (int) statement.getLong(idIndex);
							if (statement.isNull(userIdIndex)) {
								item.userId = null;
							} else {
								item.userId = statement.getText(userIdIndex);
							}
							item.xP = (int) statement.getLong(xPIndex);
							item.yP = (int) statement.getLong(yPIndex);
							item.xL = (int) statement.getLong(xLIndex);
							item.yL = (int) statement.getLong(yLIndex);
							if (statement.isNull(labelIndex)) {
								item.label = null;
							} else {
								item.label = statement.getText(labelIndex);
							}
							item.isSet = ((int) statement.getLong(isSetIndex)) != 0;
							if (statement.isNull(typeIndex)) {
								item.type = null;
							} else {
								item.type = statement.getText(typeIndex);
							}
							if (statement.isNull(pkgIndex)) {
								item.pkg = null;
							} else {
								item.pkg = statement.getText(pkgIndex);
							}
							item.widgetId = (int) statement.getLong(widgetIdIndex);
							item.useMask = ((int) statement.getLong(useMaskIndex)) != 0;
							if (statement.isNull(parentFolderIndex)) {
								item.parentFolder = null;
							} else {
								item.parentFolder = statement.getText(parentFolderIndex);
							}
							if (statement.isNull(resIdNameIndex)) {
								item.resIdName = null;
							} else {
								item.resIdName = statement.getText(resIdNameIndex);
							}
							if (statement.isNull(urlIndex)) {
								item.url = null;
							} else {
								item.url = statement.getText(urlIndex);
							}
							item.useTheme = ((int) statement.getLong(useThemeIndex)) != 0;
							if (statement.isNull(themePackageIndex)) {
								item.themePackage = null;
							} else {
								item.themePackage = statement.getText(themePackageIndex);
							}
							if (statement.isNull(themeResIdNameIndex)) {
								item.themeResIdName = null;
							} else {
								item.themeResIdName = statement.getText(themeResIdNameIndex);
							}
							if (statement.isNull(timeIndex)) {
								item.time = null;
							} else {
								item.time = statement.getText(timeIndex);
							}
							item.notiCount = (int) statement.getLong(notiCountIndex);
							item.folderIconIndex = (int) statement.getLong(folderIconIndexIndex);
							item.isHidden = ((int) statement.getLong(isHiddenIndex)) != 0;
							item.isLocked = ((int) statement.getLong(isLockedIndex)) != 0;
							item.isSystemWidget = ((int) statement.getLong(isSystemWidgetIndex)) != 0;
							if (statement.isNull(infoNameIndex)) {
								item.infoName = null;
							} else {
								item.infoName = statement.getText(infoNameIndex);
							}
							item.notiColor = (int) statement.getLong(notiColorIndex);
							item.isCurrentUser = ((int) statement.getLong(isCurrentUserIndex)) != 0;
							item.tintColor = (int) statement.getLong(tintColorIndex);
							if (statement.isNull(colorIndex)) {
								item.color = null;
							} else {
								item.color = statement.getText(colorIndex);
							}
							item.colorPos = (int) statement.getLong(colorPosIndex);
							item.spanX = (int) statement.getLong(spanXIndex);
							item.spanY = (int) statement.getLong(spanYIndex);
							item.widgetWidthDp = (int) statement.getLong(widgetWidthDpIndex);
							item.widgetHeightDp = (int) statement.getLong(widgetHeightDpIndex);
							item.pageNo = (int) statement.getLong(pageNoIndex);
							if (statement.isNull(renameIndex)) {
								item.rename = null;
							} else {
								item.rename = statement.getText(renameIndex);
							}
							item.isResizeEnabled = ((int) statement.getLong(isResizeEnabledIndex)) != 0;
							list.add(item);
						}
						return list;
					} finally {
						statement.close();
					}
				}
				// Lists items whose pkg equals text on page number; with no ORDER BY the list
				// order is not fixed by the query.
				case 3: {
					final Statement statement = ((Database) o)
							.prepare("SELECT * FROM ViewItemTable WHERE pkg = ? AND pageNo = ?");
					try {
						if (text == null) {
							statement.bindNull(1);
						} else {
							statement.bindText(1, text);
						}
						statement.bindLong(2, number);
						// Mapping identical to kind 2 and queryViewItems.
						final int idIndex = CursorUtil.columnIndex(statement, "id");
						final int userIdIndex = CursorUtil.columnIndex(statement, "userId");
						final int xPIndex = CursorUtil.columnIndex(statement, "xP");
						final int yPIndex = CursorUtil.columnIndex(statement, "yP");
						final int xLIndex = CursorUtil.columnIndex(statement, "xL");
						final int yLIndex = CursorUtil.columnIndex(statement, "yL");
						final int labelIndex = CursorUtil.columnIndex(statement, "label");
						final int isSetIndex = CursorUtil.columnIndex(statement, "isSet");
						final int typeIndex = CursorUtil.columnIndex(statement, "type");
						final int pkgIndex = CursorUtil.columnIndex(statement, "pkg");
						final int widgetIdIndex = CursorUtil.columnIndex(statement, "widgetId");
						final int useMaskIndex = CursorUtil.columnIndex(statement, "useMask");
						final int parentFolderIndex = CursorUtil.columnIndex(statement, "parentFolder");
						final int resIdNameIndex = CursorUtil.columnIndex(statement, "resIdName");
						final int urlIndex = CursorUtil.columnIndex(statement, "url");
						final int useThemeIndex = CursorUtil.columnIndex(statement, "useTheme");
						final int themePackageIndex = CursorUtil.columnIndex(statement, "themePackage");
						final int themeResIdNameIndex = CursorUtil.columnIndex(statement, "themeResIdName");
						final int timeIndex = CursorUtil.columnIndex(statement, "time");
						final int notiCountIndex = CursorUtil.columnIndex(statement, "noti_count");
						final int folderIconIndexIndex = CursorUtil.columnIndex(statement, "folderIconIndex");
						final int isHiddenIndex = CursorUtil.columnIndex(statement, "isHidden");
						final int isLockedIndex = CursorUtil.columnIndex(statement, "isLocked");
						final int isSystemWidgetIndex = CursorUtil.columnIndex(statement, "isSystemWidget");
						final int infoNameIndex = CursorUtil.columnIndex(statement, "infoName");
						final int notiColorIndex = CursorUtil.columnIndex(statement, "notiColor");
						final int isCurrentUserIndex = CursorUtil.columnIndex(statement, "isCurrentUser");
						final int tintColorIndex = CursorUtil.columnIndex(statement, "tintColor");
						final int colorIndex = CursorUtil.columnIndex(statement, "color");
						final int colorPosIndex = CursorUtil.columnIndex(statement, "colorPos");
						final int spanXIndex = CursorUtil.columnIndex(statement, "spanX");
						final int spanYIndex = CursorUtil.columnIndex(statement, "spanY");
						final int widgetWidthDpIndex = CursorUtil.columnIndex(statement, "widgetWidthDp");
						final int widgetHeightDpIndex = CursorUtil.columnIndex(statement, "widgetHeightDp");
						final int pageNoIndex = CursorUtil.columnIndex(statement, "pageNo");
						final int renameIndex = CursorUtil.columnIndex(statement, "rename");
						final int isResizeEnabledIndex = CursorUtil.columnIndex(statement, "isResizeEnabled");
						final ArrayList list = new ArrayList<>();
						while (statement.step()) {
							final ViewItem2 item = new ViewItem2();
							item.id = (int) statement.getLong(idIndex);
							if (statement.isNull(userIdIndex)) {
								item.userId = null;
							} else {
								item.userId = statement.getText(userIdIndex);
							}
							item.xP = (int) statement.getLong(xPIndex);
							item.yP = (int) statement.getLong(yPIndex);
							item.xL = (int) statement.getLong(xLIndex);
							item.yL = (int) statement.getLong(yLIndex);
							if (statement.isNull(labelIndex)) {
								item.label = null;
							} else {
								item.label = statement.getText(labelIndex);
							}
							item.isSet = ((int) statement.getLong(isSetIndex)) != 0;
							if (statement.isNull(typeIndex)) {
								item.type = null;
							} else {
								item.type = statement.getText(typeIndex);
							}
							if (statement.isNull(pkgIndex)) {
								item.pkg = null;
							} else {
								item.pkg = statement.getText(pkgIndex);
							}
							item.widgetId = (int) statement.getLong(widgetIdIndex);
							item.useMask = ((int) statement.getLong(useMaskIndex)) != 0;
							if (statement.isNull(parentFolderIndex)) {
								item.parentFolder = null;
							} else {
								item.parentFolder = statement.getText(parentFolderIndex);
							}
							if (statement.isNull(resIdNameIndex)) {
								item.resIdName = null;
							} else {
								item.resIdName = statement.getText(resIdNameIndex);
							}
							if (statement.isNull(urlIndex)) {
								item.url = null;
							} else {
								item.url = statement.getText(urlIndex);
							}
							item.useTheme = ((int) statement.getLong(useThemeIndex)) != 0;
							if (statement.isNull(themePackageIndex)) {
								item.themePackage = null;
							} else {
								item.themePackage = statement.getText(themePackageIndex);
							}
							if (statement.isNull(themeResIdNameIndex)) {
								item.themeResIdName = null;
							} else {
								item.themeResIdName = statement.getText(themeResIdNameIndex);
							}
							if (statement.isNull(timeIndex)) {
								item.time = null;
							} else {
								item.time = statement.getText(timeIndex);
							}
							item.notiCount = (int) statement.getLong(notiCountIndex);
							item.folderIconIndex = (int) statement.getLong(folderIconIndexIndex);
							item.isHidden = ((int) statement.getLong(isHiddenIndex)) != 0;
							item.isLocked = ((int) statement.getLong(isLockedIndex)) != 0;
							item.isSystemWidget = ((int) statement.getLong(isSystemWidgetIndex)) != 0;
							if (statement.isNull(infoNameIndex)) {
								item.infoName = null;
							} else {
								item.infoName = statement.getText(infoNameIndex);
							}
							item.notiColor = (int) statement.getLong(notiColorIndex);
							item.isCurrentUser = ((int) statement.getLong(isCurrentUserIndex)) != 0;
							item.tintColor = (int) statement.getLong(tintColorIndex);
							if (statement.isNull(colorIndex)) {
								item.color = null;
							} else {
								item.color = statement.getText(colorIndex);
							}
							item.colorPos = (int) statement.getLong(colorPosIndex);
							item.spanX = (int) statement.getLong(spanXIndex);
							item.spanY = (int) statement.getLong(spanYIndex);
							item.widgetWidthDp = (int) statement.getLong(widgetWidthDpIndex);
							item.widgetHeightDp = (int) statement.getLong(widgetHeightDpIndex);
							item.pageNo = (int) statement.getLong(pageNoIndex);
							if (statement.isNull(renameIndex)) {
								item.rename = null;
							} else {
								item.rename = statement.getText(renameIndex);
							}
							item.isResizeEnabled = ((int) statement.getLong(isResizeEnabledIndex)) != 0;
							list.add(item);
						}
						return list;
					} finally {
						statement.close();
					}
				}
				// Deletes every item whose parentFolder equals text on page number and returns
				// null.
				case 4: {
					final Statement statement = ((Database) o)
							.prepare("DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
					try {
						statement.bindText(1, text);
						statement.bindLong(2, number);
						statement.step();
						return null;
					} finally {
						statement.close();
					}
				}
				// Same DELETE as kind 4, but a null text is bound as NULL, which matches no row,
				// so nothing is deleted in that case.
				case 5: {
					final Statement statement = ((Database) o)
							.prepare("DELETE FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ?");
					try {
						if (text == null) {
							statement.bindNull(1);
						} else {
							statement.bindText(1, text);
						}
						statement.bindLong(2, number);
						statement.step();
						return null;
					} finally {
						statement.close();
					}
				}
				case 6: {
					// Delegates to queryViewItems, which also expects a Database; this case is the
					// only caller shown.
					return this.queryViewItems(o);
				}
				// The only kind that does not use a Database.
				case 7: {
					return this.performWidgetAction(o);
				}
				// Sets next_schedule_time_override to Long.MAX_VALUE for work spec id text, but
				// only while its next_schedule_time_override_generation equals number, so a row
				// whose generation has moved on is left unchanged.
				case 8: {
					final Database database = (Database) o;
					final Statement statement = database.prepare(
							"UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
					try {
						statement.bindText(1, text);
						statement.bindLong(2, number);
						statement.step();
						// The returned Unit says nothing about how many rows the UPDATE changed,
						// zero included.
						return instance;
					} finally {
						statement.close();
					}
				}
				// Reached by any kind outside 0 to 8, cast to a Database like the other SQL cases.
				default: {
					final Database database = (Database) o;
					final Statement statement = database.prepare("UPDATE workspec SET stop_reason=? WHERE id=?");
					try {
						// Placeholders are numbered from 1 in the order they appear in the SQL, so
						// here number fills stop_reason first and text fills id second, the
						// reverse of the other cases.
						statement.bindLong(1, (long) number);
						statement.bindText(2, text);
						statement.step();
						return instance;
					} finally {
						statement.close();
					}
				}
			}
		} catch (Throwable t) {
			// sneakyThrow never returns normally; the throw keyword only tells the compiler that
			// this path ends here.
			throw sneakyThrow(t);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is required; the
		// cast is erased at runtime, so the original throwable, checked or not, propagates
		// unwrapped.
		throw (T) thrown;
	}
}
