package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class CollectionViewsTest {

    @Test
    public void lazySetIsWholeForACallerThatArrivesWhileItFills() throws Exception {
        CountDownLatch filling = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        LazySetProvider provider = new LazySetProvider();
        provider.pending = new HashSet(Collections.singleton((Future2) () -> {
            filling.countDown();
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return "a";
        }));
        Thread first = new Thread(provider::get);
        first.start();
        filling.await();
        int[] seen = {-1};
        Thread second = new Thread(() -> seen[0] = ((Set) provider.get()).size());
        second.start();
        second.join(1000);
        release.countDown();
        first.join();
        second.join();
        assertEquals(1, seen[0]);
    }

    @Test
    public void nullKeyMapHidesTheNullKeysValueFromValues() {
        Map headers = new HashMap();
        headers.put(null, Collections.singletonList("HTTP/1.1 200 OK"));
        headers.put("Content-Type", Collections.singletonList("text/plain"));
        NullKeyHidingMap map = new NullKeyHidingMap(headers);
        assertEquals(map.size(), map.values().size());
        assertEquals(Collections.singletonList(Collections.singletonList("text/plain")),
                new ArrayList(map.values()));
    }
}
