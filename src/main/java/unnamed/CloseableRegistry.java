/*
 * Keeps string-keyed AutoCloseable values in a ViewModelImpl and runs a one-time cleanup.
 * addCloseable and getCloseable touch impl.b only while holding impl.a. clear holds the same lock
 * while it passes every value of b and every element of c to ViewModelImpl.a, then empties c. The
 * first clear sets impl.d, and onCleared, empty here for subclasses, runs on every clear call.
 */
package unnamed;

import java.util.Iterator;

public abstract class CloseableRegistry {
   
   public final ViewModelImpl impl = new ViewModelImpl();
   
   public final void addCloseable(String key, AutoCloseable closeable) {
      ViewModelImpl registry = this.impl;
      // Once clear has set d, a new value goes straight to ViewModelImpl.a and is never stored.
      if (registry.d) {
         ViewModelImpl.a(closeable);
      } else {
         synchronized (registry.a) {
            closeable = (AutoCloseable) registry.b.put(key, closeable);
         }

         ViewModelImpl.a(closeable);
      }
   }
   
   public final void clear() {
      ViewModelImpl registry = this.impl;
      if (!registry.d) {
         registry.d = true;
         synchronized (registry.a) {
            Iterator iterator = registry.b.values().iterator();

            while (iterator.hasNext()) {
               ViewModelImpl.a((AutoCloseable) iterator.next());
            }

            iterator = registry.c.iterator();

            while (iterator.hasNext()) {
               ViewModelImpl.a((AutoCloseable) iterator.next());
            }

            registry.c.clear();
         }
      }

      this.onCleared();
   }
   
   public final AutoCloseable getCloseable(String key) {
      ViewModelImpl registry = this.impl;
      Object lock = registry.a;
      synchronized (lock) {
         return (AutoCloseable) registry.b.get(key);
      }
   }
   
   public void onCleared() {
   }
}
