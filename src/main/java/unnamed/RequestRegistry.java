package unnamed;

/** Stand-in for the ads SDK's registry of running ad requests; no request runs here. */
public class RequestRegistry {
}
