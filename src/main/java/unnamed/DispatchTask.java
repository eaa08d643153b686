/*
 * Runs one of two jobs, chosen by kind at construction: forward a stored command to the owner's
 * dispatcher, or the kind-12 refresh on the UI thread.
 */
package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.List;

/**
 * Hands a command (type, payload) to its owner's dispatcher. Kind 12 instead refreshes, after a
 * theme is applied, the desktop items whose types payload lists, then runs the owner's theme
 * update (ActivityActionTask 7) on the UI thread.
 */
public final class DispatchTask implements Runnable {

    public final Object owner;
    public final Object payload;
    public final byte type;
    public final byte kind;

    public DispatchTask(TaskOwner owner, int type, Object payload) {
        this.owner = owner;
        this.type = (byte) type;
        this.payload = payload;
        // Kind -1 marks the dispatch form, so run never takes the refresh branch for objects built
        // here.
        this.kind = -1;
    }

    public DispatchTask(byte kind, ActivityActionTask owner, List<String> types, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.payload = types;
        this.type = kind;
    }

    @Override
    public final void run() {
        if (kind == 12) {
            // The owner must be an ActivityActionTask whose payload is a LauncherIconUpdater;
            // anything else fails with ClassCastException.
            MainActivity activity = ((LauncherIconUpdater) ((ActivityActionTask) owner).payload).activity;
            List<String> types = (List<String>) payload;
            activity.runOnUiThread(() -> {
                // With no pager adapter the refresh is skipped, but the follow-up action below
                // still runs.
                if (activity.pagerAdapter != null) {
                    for (Object page : activity.pagerAdapter.pages.values()) {
                        HomeScreenView view = (HomeScreenView) page;
                        for (HomeItem item : view.getItems()) {
                            // Matching is by type name, so the list must hold names in the form
                            // HomeItem.typeName returns.
                            if (types.contains(HomeItem.typeName(item.type))) {
                                view.refreshItem(item);
                            }
                        }
                    }
                }
                // Placed inside the UI-thread block so it runs only after every matching item has
                // been refreshed.
                new ActivityActionTask(this, (byte) 7).run();
            });
            // Returning here keeps a kind-12 task from also reaching the dispatcher call.
            return;
        }
        ((Dispatcher) ((TaskOwner) owner).handler).dispatch(type, payload);
    }
}
