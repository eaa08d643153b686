package unnamed;

import java.util.ArrayList;

/**
 * Two jobs on the folder rows of ViewItemTable. The three-value form moves a folder's contents
 * from one page to another (workspacePage from parentFolderPage). Kind 0 finds the first item of
 * the folder named label with the given widget id on the given page, or null.
 */
public final class FolderPageUpdate implements CollectionPredicate {
    public final String folder;
    public final int first;
    public final int second;
    public final byte kind;

    public FolderPageUpdate(String folderId, int workspacePage, int parentFolderPage) {
        this.folder = folderId;
        this.first = workspacePage;
        this.second = parentFolderPage;
        this.kind = (byte) 1;
    }

    public FolderPageUpdate(String label, int widgetId, int page, byte kind) {
        this.folder = label;
        this.first = widgetId;
        this.second = page;
        this.kind = kind;
    }

    public final Object invoke(Object database) {
        if (kind == 0) {
            Statement statement = ((Database) database).prepare(
                    "SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? AND widgetId = ? ORDER BY id ASC LIMIT 1");
            try {
                statement.bindString(1, folder);
                statement.bindLong(2, (long) second);
                statement.bindLong(3, (long) first);
                ArrayList<ViewItem2> items = AllViewItemsQuery.readItems(statement);
                return items.isEmpty() ? null : items.get(0);
            } finally {
                statement.close();
            }
        }
        Statement statement = ((Database) database).prepare(
                "UPDATE ViewItemTable SET pageNo = ? WHERE parentFolder = ? AND pageNo = ?");
        try {
            statement.bindLong(1, (long) first);
            statement.bindString(2, folder);
            statement.bindLong(3, (long) second);
            statement.step();
        } finally {
            statement.close();
        }
        return null;
    }
}
