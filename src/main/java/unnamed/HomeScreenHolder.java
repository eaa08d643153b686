package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Kind 19 rebuilds the desktop pages once a page's item positions were reset (owner is that
 * UiTask, payload its items). Kind 15 shows the start menu again once an app's life tiles were
 * removed, and kind 26 hands the hidden apps' items to their screen (owner is the TaskRunner4
 * that loaded them). The font list's holder keeps its root view and its list holder.
 */
public final class HomeScreenHolder implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object payload;
    public Object rootView;
    public Object listHolder;

    public HomeScreenHolder(byte kind, Object owner, Object payload, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 19 && ((UiTask) owner).target instanceof MainActivity) {
            ((MainActivity) ((UiTask) owner).target).refreshDesktop(Boolean.TRUE);
        } else if (kind == 15) {
            ((MainActivity) ((TaskRunner4) owner).first).refreshStartMenu();
        } else if (kind == 26 && ((TaskRunner4) owner).first instanceof ItemsListener) {
            ((ItemsListener) ((TaskRunner4) owner).first).onItemsLoaded((java.util.ArrayList) payload);
        }
    }
}
