package unnamed;

import android.app.Activity;
import android.content.Context;

import com.calroro.computerlauncher2.model.AppDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app list of the apps panel: every launchable app with a map from its key, the profiles of
 * apps from other users, the icon settings, and the adapter that shows the list.
 */
public class HomeListHolder {
    public Activity activity;
    public Context context;
    public ArrayList appList = new ArrayList();
    public final HashMap appMap = new HashMap();
    public final HashMap profileMap = new HashMap();
    public ArrayList items = new ArrayList();
    public String selectionKey;
    public Object listener;
    public FontPicker adapter;
    public Object iconPack;
    public Object iconSize;
    public boolean showHidden;

    public void addApp(AppDetail detail) {
        appList.add(detail);
        appMap.put(detail.userId, detail);
    }
}
