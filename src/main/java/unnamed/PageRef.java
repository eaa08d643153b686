package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** A desktop page of the main activity, by index. */
public final class PageRef {
    public final MainActivity owner;
    public final int index;

    public PageRef(MainActivity owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
