package unnamed;

/**
 * A request to load an image: data names what to load, usually a Uri.
 */
public class FetchRequest {
    public Object data;
}
