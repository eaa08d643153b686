/*
 * An IOException that carries the batch requests it concerns, as a read-only list. Each request is
 * validated when the exception is built. A list of requests is first passed through an
 * insertion-ordered set, so repeated requests appear once, in first-seen order.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class BatchRequestException extends IOException {
    private static final long serialVersionUID = -4174407422754524197L;
    public final List requests;

    /**
     * Wraps a single validated request in a one-element read-only list.
     */
    public BatchRequestException(BatchRequest request) {
        ArrayList list = new ArrayList(1);
        request.validate();
        list.add(request);
        this.requests = Collections.unmodifiableList(list);
    }

    public BatchRequestException(ArrayList list) {
        List unmodifiableList;
        // An empty input list logs a warning and leaves requests null rather than empty.
        if (!list.isEmpty()) {
            // The LinkedHashMap backing keeps insertion order, so [a, b, a] becomes [a, b].
            MapBackedSet mapBackedSet = new MapBackedSet(new LinkedHashMap());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                BatchRequest batchRequest = (BatchRequest) it.next();
                batchRequest.validate();
                mapBackedSet.add(batchRequest);
            }
            unmodifiableList = Collections.unmodifiableList(new ArrayList(mapBackedSet));
        } else {
            Logger2.warn("requests is empty.");
            unmodifiableList = null;
        }
        this.requests = unmodifiableList;
    }
}
