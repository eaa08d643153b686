package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Kind 14: after one app's usage count was reset, the launcher's app lists refresh. As an item of
 * a span table it keeps its place: the table, its index in it, its owner and its value.
 */
public final class ItemTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object item;
    public final boolean flag;
    public final int count;
    public final SpanTable table;
    public final int index;
    public final int value;

    public ItemTask(byte kind, TaskRunnable5 task, AppItem item, boolean flag) {
        this.kind = kind;
        this.owner = task;
        this.item = item;
        this.flag = flag;
        this.count = 0;
        this.table = null;
        this.index = -1;
        this.value = 0;
    }

    public ItemTask(int count, SpanTable table, int index, TaskOwner owner, int value) {
        this.kind = -1;
        this.owner = owner;
        this.item = null;
        this.flag = false;
        this.count = count;
        this.table = table;
        this.index = index;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 14) {
            ((MainActivity) ((TaskRunnable5) owner).owner).refreshApps(false);
        }
    }
}
