/*
 * Mutable status holder for one ad unit request, with identifiers, loading and enabled flags, and
 * an index.
 */
package unnamed;

public final class RequestState {
    public String adUnitId;
    public String placement;

    public String statusText = "";
    /**
     * Starts as null, unlike statusText, and becomes "" only after the first reset call.
     */
    public String errorMessage;
    public boolean loading = false;
    public boolean enabled = true;
    public int index;
    public String adUnitName;
    public String adUnitType;

    /** Clears the status fields and sets the four strings; index is kept. */
    public final void reset(String adUnitId, String placement, String adUnitName, String adUnitType) {
        this.statusText = "";
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.errorMessage = "";
        this.loading = false;
        this.enabled = true;
        this.adUnitName = adUnitName;
        this.adUnitType = adUnitType;
    }
}
