package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The list of apps to choose a shortcut from: every app of every profile (apps), the ones shown
 * (filteredApps), their profiles by key (userHandles) and their icons (iconMap).
 */
public final class ShortcutsFragment extends BaseFragment {

    /** The list's view. */
    public static final class ListHolder {
        public View view;
    }

    public BaseActivity activity;
    public final ListHolder recyclerHolder = new ListHolder();
    public ChooseActionAdapter adapter;
    public ArrayList apps = new ArrayList();
    public final ArrayList filteredApps = new ArrayList();
    public final HashMap userHandles = new HashMap();
    public final HashMap iconMap = new HashMap();
    public int sortMode;
    public int gridColumns;
    public boolean showHiddenApps;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        activity = getHostActivity();
        recyclerHolder.view = new RecyclerView(activity);
        // Kind 2 reads every app, then kind 1 lists those that have shortcuts.
        new Thread(new TaskRunnable2(this, (byte) 2)).start();
        return recyclerHolder.view;
    }

    public void addApp(AppDetail app) {
        apps.add(app);
    }
}
