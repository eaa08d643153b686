package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Future2 {
    public volatile Set providers;

    public volatile Set contents;

    @Override
    public final Object get() {
        if (this.contents == null) {
            synchronized (this) {
                if (this.contents == null) {
                    this.contents = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        Iterator it = this.providers.iterator();
                        while (it.hasNext()) {
                            this.contents.add(((Future2) it.next()).get());
                        }
                        this.providers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.contents);
    }
}
