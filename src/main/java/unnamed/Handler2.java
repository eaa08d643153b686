package unnamed;

/** What a list's item state hands its events to. */
public class Handler2 {
}
