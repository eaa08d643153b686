package unnamed;

import android.view.View;

import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list of apps to choose a shortcut from: every app of every profile (apps), the ones shown
 * (filteredApps), their profiles by key (userHandles) and their icons (iconMap).
 */
public final class ShortcutsFragment {

    /** The list's view. */
    public static final class ListHolder {
        public View view;
    }

    public final BaseActivity activity;
    public final ListHolder recyclerHolder = new ListHolder();
    public ChooseActionAdapter adapter;
    public ArrayList apps = new ArrayList();
    public final ArrayList filteredApps = new ArrayList();
    public final HashMap userHandles = new HashMap();
    public final HashMap iconMap = new HashMap();
    public int sortMode;
    public int gridColumns;
    public boolean showHiddenApps;

    public ShortcutsFragment(BaseActivity activity) {
        this.activity = activity;
    }

    public void addApp(AppDetail app) {
        apps.add(app);
    }
}
