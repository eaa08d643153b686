package unnamed;

/** The stage of an ad request whose result is being reported. Part of the ads stand-in. */
public enum ErrorHolder {
    GET_CACHE_KEY
}
