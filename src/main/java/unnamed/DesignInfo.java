package unnamed;

/** What the catalog says about a watch face design: its label, description and store links. */
public final class DesignInfo {
    public String label;
    public String description;
    public String storeUrl;
    public String fallbackUrl;
}
