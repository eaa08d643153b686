package unnamed;

/** A mediation adapter's interstitial: c shows it; T0 shows it in the given context. */
public interface InterstitialAdapter {
    void c() throws Exception;

    void T0(MediationContextWrapper context) throws Exception;
}
