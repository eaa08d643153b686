package unnamed;

/** The ads SDK's request signals, made by a provider. */
public interface AdRequestSignals {
}
