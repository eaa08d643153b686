/*
 * Factory whose create() builds one of three bindings chosen by mode: 0 pairs the provider's
 * AdRequest with a settings object, 1 with a Session. Any other mode pairs a Context and a fresh
 * empty HashSet with it. source is cast per mode, so constructor and mode must agree.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;

public final class FactoryBinding implements ToolListener {
    public final byte mode;
    public final ToolCallback source;
    public final ComponentProvider2 provider;

    public FactoryBinding(ComponentProvider2 provider, ToolCallback source, byte mode) {
        this.mode = mode;
        this.provider = provider;
        this.source = source;
    }

    /**
     * Fixes mode 2, so source must produce a Context.
     */
    public FactoryBinding(ValueSource source, ComponentProvider2 provider) {
        this.mode = (byte) 2;
        this.source = source;
        this.provider = provider;
    }

    @Override
    public final Object create() {
        switch (this.mode) {
            case 0 -> {
                AdRequest preferences = this.provider.adRequest();
                Settings2 str = ((SettingsSupplier) this.source).create();
                return new ThreadSafeWatcher(preferences, str);
            }
            case 1 -> {
                AdRequest builder = this.provider.adRequest();
                Session str2 = (Session) this.source.create();
                return new SessionBinding(builder, str2);
            }
            default -> {
                // Here source is called before provider, unlike the other cases.
                Context context = (Context) this.source.create();
                AdRequest adRequest = this.provider.adRequest();
                return new ContextBinding(context, new HashSet<>(), adRequest);
            }
        }
    }
}
