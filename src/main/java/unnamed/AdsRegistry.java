package unnamed;

/** The ads code's shared state: its flags. */
public final class AdsRegistry {

    public static final AdsRegistry INSTANCE = new AdsRegistry();

    public final FlagReader flags = new FlagReader();

    private AdsRegistry() {
    }
}
