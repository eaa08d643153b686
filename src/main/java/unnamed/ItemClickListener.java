package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.StartMenuApp;

/**
 * A tap on an app row or tile: the app starts (a locked app asks for its PIN first). Kind 4 is
 * a row of the all-apps list, ignored while the row is being dragged; kind 5 is a start menu
 * tile; kind 2 is a section's header, which has nothing to expand since every section is shown
 * whole. Kind 0, a row of the action chooser's app list, stores the app for the gesture instead.
 */
public class ItemClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object host;
    public final Object payload;
    public final Object holder;
    public final int position;

    public ItemClickListener(AppsListAdapter adapter, AppViewHolder holder, AppDetail app, byte kind) {
        this.kind = kind;
        this.host = adapter;
        this.payload = app;
        this.holder = holder;
        this.position = -1;
    }

    public ItemClickListener(int position, AppSectionAdapter adapter, StartMenuApp app, String name, String pkg, String res) {
        this.kind = 5;
        this.host = adapter;
        this.payload = app;
        this.holder = null;
        this.position = position;
    }

    /** Kind 0: a row of the action chooser's app list; its app becomes the gesture's action. */
    public ItemClickListener(FontPicker picker, AppDetail app) {
        this.kind = 0;
        this.host = picker;
        this.payload = app;
        this.holder = null;
        this.position = -1;
    }

    public ItemClickListener(AppSectionAdapter adapter, byte kind) {
        this.kind = kind;
        this.host = adapter;
        this.payload = null;
        this.holder = null;
        this.position = -1;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                new Thread(new ViewTask(this, (byte) 16)).start();
                return;
            case 4: {
                AppsListAdapter adapter = (AppsListAdapter) host;
                if (adapter.cacheReady || adapter.clicksEnabled) {
                    return;
                }
                AppDetail app = (AppDetail) payload;
                if (adapter.activity instanceof MainActivity) {
                    ((MainActivity) adapter.activity).startApp(app);
                } else {
                    launch(adapter.activity, app.pkg);
                }
                return;
            }
            case 5: {
                AppSectionAdapter adapter = (AppSectionAdapter) host;
                StartMenuApp app = (StartMenuApp) payload;
                if (adapter.activity instanceof MainActivity) {
                    ((MainActivity) adapter.activity).launchApp(new Attributes(app.userId, app.name, "AppIcon", app.pkg,
                            app.infoName, false, app.isLocked, app.isCurrentUser));
                } else {
                    launch(adapter.activity, app.pkg);
                }
                return;
            }
            default:
        }
    }

    /** Starts an app's launcher activity from a screen that is not the launcher. */
    private static void launch(Activity activity, String pkg) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
