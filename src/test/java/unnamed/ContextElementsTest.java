package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

public class ContextElementsTest {
    private final ContextElementImpl dispatcher = new ContextElementImpl(null);
    private final NestedDataStore store = new NestedDataStore(null, null);

    @Test
    public void joinedContextFindsEachElementUnderItsKey() {
        CoroutineElement context = (CoroutineElement) ContextUtils.combine(dispatcher, store);
        assertSame(dispatcher, context.get(ContextElementImpl.key));
        assertSame(store, context.get(BitmapCallback.NESTED_STORE_KEY));
        assertSame(store, context.minusKey(ContextElementImpl.key));
        assertSame(EmptyCoroutineContext.E, store.minusKey(BitmapCallback.NESTED_STORE_KEY));
    }

    @Test
    public void laterElementReplacesOneUnderTheSameKey() {
        ContextElementImpl other = new ContextElementImpl(null);
        CoroutineElement context = (CoroutineElement) ContextUtils.combine(dispatcher, other);
        assertSame(other, context);
        assertNull(other.get(BitmapCallback.NESTED_STORE_KEY));
    }

    @Test
    public void launchedBlockIsSkippedWhenItsJobIsCancelledBeforeItStarts() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        AsyncHelper.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        AtomicBoolean ran = new AtomicBoolean();
        ParentJob job = CoroutineHelpers.launch(null, null, null, (Runnable) () -> ran.set(true), 3);
        job.cancelled = true;
        busy.countDown();
        AsyncHelper.EXECUTOR.submit(() -> { }).get();
        assertFalse(ran.get());
    }
}
