package unnamed;

import java.util.List;

/**
 * Either an ad loader's result, or a desktop page reload: the page it is for, the items to show
 * and the kind of reload.
 */
public class LoadResult {
    public final byte kind;
    public final Object target;
    public final List items;
    public final boolean flag;

    public LoadResult(AdLoader loader) {
        this.kind = 0;
        this.target = loader;
        this.items = null;
        this.flag = false;
    }

    public LoadResult(byte kind, ActivityWrapper target, List items, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.flag = flag;
    }
}
