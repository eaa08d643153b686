package unnamed;

import android.content.Context;
import android.widget.TextClock;

import com.calroro.computerlauncher2.model.AppDetail;

import desktop.Entity.ViewItem;

/**
 * Several small wrappers, picked by constructor: a wrapped object in info and target (committed
 * content, load options, or the owner of deferred work), or a small clock view (contentView) for
 * the desktop.
 */
public final class ContentInfoWrapper implements Runnable, TableEntry, IconCallback {
    public final byte kind;
    public Object info;
    public Object target;
    public TextClock contentView;

    public ContentInfoWrapper(Object wrapped, byte kind) {
        this.kind = kind;
        this.info = wrapped;
        this.target = wrapped;
    }

    public ContentInfoWrapper(Context context) {
        this.kind = 0;
        this.contentView = new TextClock(context);
    }

    /**
     * Kind 14, told the Locked Apps folder's items as an app is locked (ActivityActionTask2 case 3):
     * the app's entry is stored in the folder while it holds fewer than 20.
     */
    @Override
    public void update(java.util.ArrayList items) {
        if (kind == 14 && items.size() < 20) {
            ActivityActionTask2 task = (ActivityActionTask2) target;
            AppDetail app = task.detail;
            DesktopItemUtils.saveNewItem(task.activity, "Locked Apps", new ViewItem(app.userId, app.label, "", "AppIcon",
                    app.pkg, app.activityInfoName, app.isHidden, true, 0, app.isCurrentUser, task.activity.viewPager.getCurrentItem()));
        }
    }

    /** Runs the owner's deferred work when the owner is a Runnable. */
    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
