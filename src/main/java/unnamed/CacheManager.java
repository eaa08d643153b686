package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The memory of the media caches: a pool of equal blocks, and the count of blocks in use per
 * cache key (spanGroups).
 */
public final class CacheManager {
    /** Blocks of one size, kept for reuse once they are handed back. */
    public static final class Pool implements SpanAllocator {
        public final int blockSize;
        private final ArrayList<CacheSpan> free = new ArrayList<>();

        public Pool(int blockSize) {
            this.blockSize = blockSize;
        }

        @Override
        public synchronized CacheSpan acquire() {
            return free.isEmpty() ? new CacheSpan(new byte[blockSize], 0) : free.remove(free.size() - 1);
        }

        @Override
        public synchronized void release(CacheSpan span) {
            free.add(span);
        }

        @Override
        public synchronized void removeAll(CacheSpanNode spans) {
            for (CacheSpanNode node = spans; node != null && node.span != null; node = node.next) {
                free.add((CacheSpan) node.span);
            }
        }

        @Override
        public synchronized void flush() {
            free.clear();
        }
    }

    public final Pool pool;
    public final Map<CacheKey, SpanGroup> spanGroups = new HashMap<>();

    public CacheManager(int blockSize) {
        this.pool = new Pool(blockSize);
    }
}
