package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Kind 19 rebuilds the desktop pages once a page's item positions were reset (owner is that
 * UiTask, payload its items). The font list's holder keeps its root view and its list holder.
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
        }
    }
}
