package unnamed;

/** The ads SDK's request configuration, made by a provider. */
public interface AdRequestConfiguration {
}
