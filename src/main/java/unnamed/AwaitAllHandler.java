package unnamed;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Told when one of the jobs of an AwaitAll completes; the last one resumes the waiting presenter
 * with the list of the jobs. handle removes this handler from its job; disposer removes all of
 * them (disposerOffset is the disposer field's offset, for Unsafe access).
 */
public final class AwaitAllHandler implements Runnable {
    public static final long disposerOffset;
    public final AwaitAll owner;
    public final ToolPresenter presenter;
    public Runnable handle;
    public volatile AwaitAllDisposer disposer;

    static {
        long offset = 0L;
        try {
            Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafe = unsafeField.get(null);
            offset = (Long) unsafe.getClass().getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, AwaitAllHandler.class.getDeclaredField("disposer"));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the offset is only read through Unsafe, which every runtime here provides
        }
        disposerOffset = offset;
    }

    public AwaitAllHandler(AwaitAll owner, ToolPresenter presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (AwaitAll.notCompletedCountUpdater.decrementAndGet(owner) == 0) {
            presenter.resume(Arrays.asList(owner.deferreds));
        }
    }
}
