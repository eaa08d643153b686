package unnamed;

import java.util.TreeMap;

/**
 * The parameters of a hosted page: the search query, the publisher id, the app version and any
 * extra parameters, in key order.
 */
public class RequestParams {
    public Object query;
    public Object pubId;
    public Object mappVersion;
    public final Object paramMap = new TreeMap<String, String>();
}
