package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The apps page of the action chooser: every launchable app with a map from its key, the profiles
 * of apps from other users, the icon settings, and the adapter that shows the list (items, the
 * sorted appList).
 */
public class HomeListHolder extends BaseFragment {
    public Activity activity;
    public Context context;
    public ArrayList appList = new ArrayList();
    public final HashMap appMap = new HashMap();
    public final HashMap profileMap = new HashMap();
    public ArrayList items = appList;
    public String selectionKey;
    public Object listener;
    public FontPicker adapter;
    public Object iconPack;
    public Object iconSize;
    public boolean showHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        activity = getHostActivity();
        context = activity;
        View view = inflater.inflate(R.layout.theme_fragment_layout, container, false);
        HomeScreenHolder screen = new HomeScreenHolder((byte) 5, this, null, false);
        screen.rootView = view;
        screen.listHolder = this;
        // Kind 2 reads every app, then ViewTask kind 5 lists them.
        new Thread(new BackgroundTask5(screen, this, (byte) 2)).start();
        return view;
    }

    public void addApp(AppDetail detail) {
        appList.add(detail);
        appMap.put(detail.userId, detail);
    }
}
