package unnamed;

import java.util.Iterator;
import java.util.List;

import com.calroro.computerlauncher2.model.AppDetail;

/** Edits of the launcher's app lists. */
public final class AppListUtils {
    private AppListUtils() {
    }

    /** Takes every entry of the package for that user (current or other profile) out of the list. */
    public static void removeApp(List<AppDetail> apps, String packageName, boolean isCurrentUser) {
        Iterator<AppDetail> it = apps.iterator();
        while (it.hasNext()) {
            AppDetail app = it.next();
            if (app != null && packageName != null && packageName.equals(app.pkg) && app.isCurrentUser == isCurrentUser) {
                it.remove();
            }
        }
    }
}
