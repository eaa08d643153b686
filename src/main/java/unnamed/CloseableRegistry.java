package unnamed;

import java.util.Iterator;

public abstract class CloseableRegistry {
   
   public final u87 impl = new u87();
   
   public final void addCloseable(String key, AutoCloseable closeable) {
      u87 registry = this.impl;
      if (registry.d) {
         u87.a(closeable);
      } else {
         synchronized (registry.a) {
            closeable = (AutoCloseable) registry.b.put(key, closeable);
         }

         u87.a(closeable);
      }
   }
   
   public final void clear() {
      u87 registry = this.impl;
      if (!registry.d) {
         registry.d = true;
         synchronized (registry.a) {
            Iterator iterator = registry.b.values().iterator();

            while (iterator.hasNext()) {
               u87.a((AutoCloseable) iterator.next());
            }

            iterator = registry.c.iterator();

            while (iterator.hasNext()) {
               u87.a((AutoCloseable) iterator.next());
            }

            registry.c.clear();
         }
      }

      this.onCleared();
   }
   
   public final AutoCloseable getCloseable(String key) {
      u87 registry = this.impl;
      Object lock = registry.a;
      synchronized (lock) {
         return (AutoCloseable) registry.b.get(key);
      }
   }
   
   public void onCleared() {
   }
}
