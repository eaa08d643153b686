package unnamed;

/**
 * Holds four collaborators. The constructor takes settings before resources, unlike the field
 * order.
 */
public final class ServiceBundle {

    public final ai7 context;
    public final uw0 resources;
    public final nf settings;
    public final mf options;

    public ServiceBundle(ai7 context, nf settings, uw0 resources, mf options) {
        this.context = context;
        this.settings = settings;
        this.resources = resources;
        this.options = options;
    }
}
