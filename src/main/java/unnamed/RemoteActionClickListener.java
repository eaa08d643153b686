/*
 * Menu click listener that fires a RemoteAction's PendingIntent, sending it through IntentLauncher
 * on API 34 and above and calling send directly on older versions; any failure is rethrown
 * unchecked.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.view.MenuItem;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
    public final RemoteAction remoteAction;

    public RemoteActionClickListener(RemoteAction remoteAction) {
        this.remoteAction = remoteAction;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            // The intent is fetched again on every click from the stored action.
            PendingIntent actionIntent = this.remoteAction.getActionIntent();
            if (Build.VERSION.SDK_INT >= 34) {
                IntentLauncher.sendIntent(actionIntent);
            } else {
                actionIntent.send();
            }
            return true;
        } catch (Throwable th) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
