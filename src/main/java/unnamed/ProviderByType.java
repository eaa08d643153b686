package unnamed;

/** Hands out one of the values held by a {@link ProviderByTypeSource}, chosen by kind. */
public final class ProviderByType implements SdkValueProvider {
    public final byte kind;
    public final ProviderByTypeSource source;

    public ProviderByType(ProviderByTypeSource source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object zzb() {
        switch (kind) {
            default:
                return (i09) source.F;
            case 1:
                return (g09) source.G;
            case 0:
                return (f09) source.H;
        }
    }
}
