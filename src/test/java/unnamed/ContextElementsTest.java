package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
}
