/*
 * Maintains a cache container that changes only through a queue of pending changes, and a separate
 * lookup map from keys to settings entries. queue adds a removal wrapper to the pending list.
 * flushPending applies every queued change in order while holding the shared lock, then empties
 * the list. The constructor puts a ContentLambda observer into the global observer list and wraps
 * it in a ContentListener that reset later disposes. remove takes the handle out of lookup, then
 * queues and flushes its removal from the cache in one call.
 */
package unnamed;

import java.util.ArrayList;

public final class ActivityTracker extends TrackerBase {
   public final ConcurrentContainer cache = ContainerOps.newContainer();
   public final ArrayList pending;
   public final ConcurrentContainer lookup;
   public final ContentListener monitor;

   public ActivityTracker() {
      super((byte)1);
      this.pending = new ArrayList<>();
      this.lookup = new ConcurrentContainer();
      ContentLambda observer = new ContentLambda(this, (byte)18);
      GlobalObservers.advance(GlobalObservers.noOp);
      synchronized (GlobalObservers.lock) {
         // The combined list from ListOps.plus is assigned back while GlobalObservers.lock is
         // held, so two trackers built at the same time cannot both read the old list.
         GlobalObservers.observers = ListOps.plus(GlobalObservers.observers, observer);
      }

      this.monitor = new ContentListener(observer, (byte)20);
   }

   /**
    * Only records the removal; the cache is untouched until flushPending runs.
    */
   @Override
   public final void queue(Converter key) {
      DelegatingWrapper2 change = new DelegatingWrapper2(key);
      this.pending.add(change);
   }

   /**
    * A PendingPut becomes a put and a DelegatingWrapper2 becomes a removal of its delegate,
    * applied in the order they were queued.
    */
   @Override
   public final void flushPending() {
      synchronized(lock) {
         ArrayList changes = this.pending;

         int size = changes.size();

         for(int i = 0; i < size; ++i) {
            PendingChange change = (PendingChange)changes.get(i);
            if (change instanceof PendingPut) {
               ContainerOps.put(this.cache, ((PendingPut)change).key, ((PendingPut)change).value);
            } else {
               if (!(change instanceof DelegatingWrapper2)) {
                  // Any other PendingChange type throws AppException code 5 at that point, so
                  // later changes are not applied and the pending list is not cleared.
                  throw new AppException((byte)5);
               }

               ContainerOps.remove(this.cache, ((DelegatingWrapper2)change).delegate);
            }
         }
      }

      this.pending.clear();
   }

   @Override
   public final void reset() {
      this.monitor.dispose();
      this.pending.clear();
      this.lookup.clear();
      synchronized(lock) {
         this.cache.clear();
      }
   }

   /**
    * On a miss, creates a TrackedEntry and writes the key and entry straight into the container's
    * arrays at the slot findIndex reports.
    */
   @Override
   public final CacheSettings obtain(Converter key) {
      ConcurrentContainer entries = this.lookup;
      CacheSettings settings = (CacheSettings)entries.get(key);
      CacheSettings result = settings;
      if (settings == null) {
         settings = new TrackedEntry(this, key, (byte)5);
         // a negative index points to a free slot at ~index
         int index = entries.findIndex(key);
         if (index < 0) {
            // For example, findIndex returning -4 gives ~(-4) = 3, so the new entry goes into slot
            // 3; a non-negative index is used unchanged.
            index = ~index;
         }

         Object[] values = entries.values;
         Object previous = values[index];
         entries.keys[index] = key;
         values[index] = settings;
         result = settings;
      }

      return result;
   }

   @Override
   public final void remove(TaskHandle handle) {
      this.lookup.remove(handle);
      this.queue(handle);
      this.flushPending();
   }
}
