package unnamed;

import java.util.ArrayList;

/**
 * One to-do list: its id, name and items (done items after the open ones).
 */
public final class TodoList {
    public long id;
    public String name = "";
    public final ArrayList<PendingRename> items = new ArrayList<>();
}
