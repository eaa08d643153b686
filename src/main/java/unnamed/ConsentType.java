package unnamed;

/** The kinds of consent that ads and analytics ask for. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA
}
