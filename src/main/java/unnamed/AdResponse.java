package unnamed;

/**
 * An ad response as handed from a finished load to its ResultForwarder's receiver.
 */
public class AdResponse {
}
