/*
 * Walks a RefCountedResource from the pool through deferred recycling and back again. A locked
 * resource ignores recycle until unlock, which then recycles the wrapped result once, clears it
 * and returns the resource to POOL. Using it there throws until acquire hands it out again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class RefCountedResourceTest {

    /**
     * A result stub whose recycle only counts calls, so the test can see exactly when and how
     * often it was recycled.
     */
    private static final class CountingResult implements DecodeResult {
        int recycled;

        @Override
        public Class getResourceClass() {
            return String.class;
        }

        @Override
        public Object get() {
            return "value";
        }

        @Override
        public int getSize() {
            return 5;
        }

        @Override
        public void recycle() {
            recycled++;
        }
    }

    @Test
    public void recycleWaitsForUnlockThenGoesBackToThePool() {
        RefCountedResource resource = (RefCountedResource) RefCountedResource.POOL.acquire();
        CountingResult wrapped = new CountingResult();
        // Setting the fields directly gives a known start: a wrapped result, locked, and not yet
        // recycled.
        resource.wrapped = wrapped;
        resource.locked = true;
        resource.recycled = false;

        resource.recycle();
        assertEquals(0, wrapped.recycled);

        resource.unlock();
        assertEquals(1, wrapped.recycled);
        assertNull(resource.wrapped);
        // once back in the pool, the resource can't be used
        try {
            resource.unlock();
            fail();
        } catch (IllegalStateException expected) {
        }
        // and the pool hands it out again, usable
        assertSame(resource, RefCountedResource.POOL.acquire());
        resource.getStateVerifier().throwIfRecycled();
    }
}
