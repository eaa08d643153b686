package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.io.File;
import java.util.HashMap;

/**
 * Several small holders, picked by constructor: the file explorer's storage settings (kind 18,
 * read through host's default preferences), a picker row's views (layout and icon), a
 * committed content's wrapper (impl), and deferred work for its owner in primary.
 */
public final class ContentInfoHolder implements Runnable, BaseClient, TableEntry {
    public final byte kind;
    public Object primary;
    public Object impl;
    public Object host;
    public Object activity;
    public final HashMap<Object, Object> entries = new HashMap<>();
    public RelativeLayout layout;
    public ImageView icon;

    /** The output prefix variants of an XAES-GCM key: J with the key id (TINK), K none. */
    public static final ContentInfoHolder J = new ContentInfoHolder("TINK", (byte) 0);
    public static final ContentInfoHolder K = new ContentInfoHolder("NO_PREFIX", (byte) 0);

    public ContentInfoHolder(byte kind) {
        this.kind = kind;
    }

    public ContentInfoHolder(Object primary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.impl = primary;
    }

    public ContentInfoHolder(RelativeLayout layout, ImageView icon) {
        this.kind = 0;
        this.layout = layout;
        this.icon = icon;
    }

    /** The bound service, held in primary. */
    @Override
    public Object getService() {
        return primary;
    }

    /** The service is bound already and held in primary: there is nothing more to fetch. */
    @Override
    public void getRemoteService(Object account, java.util.Set scopes) {
    }

    /** Drops the bound service. */
    @Override
    public void disconnect(String reason) {
        primary = null;
    }

    /**
     * Runs the owner's deferred work when the owner is a Runnable. Kind 16 is the hide flow's
     * callback once refreshPanels is done (primary is ActivityActionTask 18, which must not run
     * again): like TaggedWrapper 17, the start menu and the apps panel show the app list anew.
     */
    @Override
    public void run() {
        if (kind == 16) {
            MainActivity main = ((ItemRef) ((ActivityActionTask) primary).payload).activity;
            main.updateStartMenu();
            if (main.appsPanel != null) {
                ((PanelAdapter) main.appsPanel.adapter).refresh();
            }
        } else if (primary instanceof Runnable) {
            ((Runnable) primary).run();
        }
    }

    private SharedPreferences prefs() {
        Object owner = host != null ? host : activity;
        return PreferenceManager.getDefaultSharedPreferences((Activity) owner);
    }

    /** The shared storage that the explorer opens at. */
    public File getHomeDir() {
        return Environment.getExternalStorageDirectory();
    }

    public File getRootDir() {
        return getHomeDir();
    }

    /** 1 name, 2 modified time, 3 size, from "sort.field". */
    public int getSortField() {
        String field = prefs().getString("sort.field", "name");
        if ("date".equals(field) || "modified".equals(field)) {
            return 2;
        }
        return "size".equals(field) ? 3 : 1;
    }

    public boolean isShowHidden() {
        return prefs().getBoolean("showHidden", false);
    }
}
