package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calroro.computerlauncher2.games.GamesActivity;

import java.io.IOException;

import org.json.JSONException;

/**
 * Several small jobs by kind. Kind 2 loads the icon of an .apk file for the recent files list.
 * Kind 3 takes the featured games that the game service sent and rebuilds the games list. Kind
 * 10 finishes dragging an item out of a folder onto the desktop. Kind 13 sends the offer of a
 * running match to the game service.
 */
public final class ApkIconLoader implements ImageSource, ThrowingTask, ApiResultHandler {
    public final byte kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public ApkIconLoader(RecentFilesAdapter adapter, PackageManager packageManager, String path, byte kind) {
        this(adapter, packageManager, path, kind, 0);
    }

    public ApkIconLoader(GamesActivity activity, GameApp daily, DispatchRunnable2 rebuild, byte kind) {
        this(activity, daily, rebuild, kind, 0);
    }

    public ApkIconLoader(DesktopChildView folder, DropTarget dropTarget, DesktopItemView view, byte kind) {
        this(folder, dropTarget, view, kind, 0);
    }

    public ApkIconLoader(Context context, String match, String action, byte kind) {
        this(context, match, action, kind, 0);
    }

    private ApkIconLoader(Object owner, Object first, Object second, byte kind, int unused) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Kind 2: the icon inside the .apk at the path, or null when it can't be read. */
    @Override
    public Drawable loadIcon() {
        PackageManager packageManager = (PackageManager) first;
        String path = (String) second;
        PackageInfo info = packageManager.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        ApplicationInfo app = info.applicationInfo;
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(packageManager);
    }

    /** Kind 13: posts the action ("offer") for the named match. */
    @Override
    public Object run() throws IOException, JSONException {
        return new GameState2(BackgroundExecutors.request((Context) owner, "POST",
                "/matches/" + first + "/" + second, null));
    }

    /** Kind 3: the featured games arrived (or failed); the games list is rebuilt either way. */
    @Override
    public void onResult(ApiResult result) {
        ((Runnable) second).run();
    }

    /**
     * Kind 10: the dragged item stands on the desktop now (a value) or could not be put there
     * (null). On success the drag shadow goes and the folder closes; otherwise the shadow is
     * cancelled and the item shows again in the folder.
     */
    public void complete(Object placed) {
        DesktopChildView folder = (DesktopChildView) owner;
        DropTarget dropTarget = (DropTarget) first;
        View view = (View) second;
        if (placed != null) {
            dropTarget.dismiss();
            folder.close();
        } else {
            dropTarget.cancel();
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
