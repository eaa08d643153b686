package unnamed;

/** What a placement's mapper is given to build the request's components from. */
public class MapInput {
}
