package unnamed;

/**
 * Stand-in for the billing library's connection to the store's billing service
 * (IInAppBillingService). No store billing service exists here, so a client never holds one.
 */
public interface IInAppBillingService {
}
