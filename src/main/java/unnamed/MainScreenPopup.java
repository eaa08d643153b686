package unnamed;

import java.util.ArrayList;

/** A popup over the main screen that lists items; setUpList puts a new list in it. */
public class MainScreenPopup {
    public final ArrayList items = new ArrayList();
    public RecyclerAdapter adapter;

    public void setUpList(ArrayList list) {
        items.clear();
        items.addAll(list);
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
