package unnamed;

/** The ads code's shared services: the clock it reads. */
public final class AdsServices {

    public static final AdsServices INSTANCE = new AdsServices();

    public final AdClock clock = new AdClock();

    private AdsServices() {
    }
}
