package unnamed;

/** What an image-loading module configures: the disk cache, which also carries the load options. */
public class ModuleBuilder {
    public Object diskCache;
}
