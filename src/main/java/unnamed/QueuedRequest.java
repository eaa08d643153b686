package unnamed;

import java.util.ArrayList;

/** A network request in a queue, with the markers it passed and whether its response went out. */
public class QueuedRequest {
    public final Object lock = new Object();
    public boolean delivered;
    public final ArrayList<String> markers = new ArrayList<>();

    public void addMarker(String marker) {
        synchronized (markers) {
            markers.add(marker);
        }
    }
}
