package unnamed;

/** Hands out a service once it is connected, and the consent information it keeps. */
public interface ServiceProvider {

    Object get();

    Object getConsentInfo();
}
