package unnamed;

/** The context part of a ServiceBundle; the bundle only keeps it. */
public interface ServiceBundleContext {
}
