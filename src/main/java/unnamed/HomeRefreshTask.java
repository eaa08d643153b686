package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Opens the waiting explorer item once the rebuilt home page has been populated. */
public final class HomeRefreshTask implements Runnable {
    public final byte kind;
    public final GameStateHolder holder;

    public HomeRefreshTask(GameStateHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void run() {
        ExplorerTask task = ((TaskHolder) holder.payload).task;
        DesktopItemUtils.openItem((MainActivity) task.owner, task.target, task.mode);
    }
}
