package unnamed;

/** Stand-in: the ads SDK's remote service that makes a signal generator for a request. */
public interface SignalGeneratorService {
    SignalGenerator generateSignals(AdContext adContext, SignalRequest request);
}
