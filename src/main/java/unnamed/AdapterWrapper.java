package unnamed;

/**
 * An ad network adapter as the mediation code uses it: the adapter that loads ads and the emitter
 * that shows a loaded one. Part of the ads stand-in.
 */
public final class AdapterWrapper {

    /** Loads ads of one network. */
    public interface Adapter {

        void loadFromJson(String json, Object adFormat) throws Exception;

        void loadAd(AdContext context, Object adFormat, String json, LoadListener listener) throws Exception;

        void loadAlternateAd(AdContext context, Object adFormat, String json, LoadListener listener) throws Exception;

        void initialize(AdContext context, Object adFormat, AdEventListener listener, String json) throws Exception;
    }

    /** Shows a loaded ad. */
    public interface Emitter {

        void show() throws Exception;
    }

    public final Adapter adapter;
    public final Emitter emitter;
    public boolean immersive;

    public AdapterWrapper(Adapter adapter, Emitter emitter) {
        this.adapter = adapter;
        this.emitter = emitter;
    }

    /** Whether an adapter is there to load with. */
    public boolean isAvailable() {
        return this.adapter != null;
    }

    /** Sets whether the ad is shown in immersive mode. */
    public void prepare(boolean immersive) {
        this.immersive = immersive;
    }
}
