package unnamed;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One provider of items for a toolbar's menu, among those added to that toolbar. The linked
 * appcompat (1.3.1) has no menu providers and the program adds none, so each list stays empty.
 */
public final class MenuProviderEntry {
    /** Fills a menu before it shows, and handles its items' selection. */
    public interface Provider {
        void prepareMenu();

        boolean handleItemSelected();
    }

    private static final Map<Object, CopyOnWriteArrayList<MenuProviderEntry>> BY_TOOLBAR = new WeakHashMap<>();

    public final Provider provider;

    public MenuProviderEntry(Provider provider) {
        this.provider = provider;
    }

    /** The providers added to the toolbar, in the order they were added. */
    public static synchronized CopyOnWriteArrayList<MenuProviderEntry> providers(Object toolbar) {
        CopyOnWriteArrayList<MenuProviderEntry> list = BY_TOOLBAR.get(toolbar);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            BY_TOOLBAR.put(toolbar, list);
        }
        return list;
    }
}
