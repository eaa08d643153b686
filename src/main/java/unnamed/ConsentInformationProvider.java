package unnamed;

/** Gives the value it was made with; {@code zzb} reads it. */
public final class ConsentInformationProvider {
    private final Object value;

    public ConsentInformationProvider(Object value) {
        this.value = value;
    }

    public Object zzb() {
        return value;
    }
}
