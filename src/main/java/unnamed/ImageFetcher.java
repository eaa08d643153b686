package unnamed;

/**
 * Loads images of one kind for the image loader. The loader asks handles and then fetch. A
 * fetcher written against DateFormatter requests answers through accepts and load, which
 * handles and fetch pass a DateFormatter request on to.
 */
public abstract class ImageFetcher {

    public boolean handles(FetchRequest request) {
        Object any = request;
        return any instanceof DateFormatter && accepts((DateFormatter) any);
    }

    public BitmapResult fetch(FetchRequest request, int networkPolicy) {
        Object any = request;
        return any instanceof DateFormatter ? load((DateFormatter) any, networkPolicy) : null;
    }

    public boolean accepts(DateFormatter request) {
        return false;
    }

    public BitmapResult load(DateFormatter request, int networkPolicy) {
        return null;
    }
}
