package unnamed;

/** Stand-in for the ads SDK's holder of an ad web view (G). */
public class AdWebViewHolder {
    public AdWebViewStandIn G;
}
