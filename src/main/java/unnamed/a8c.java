package unnamed;

/** Gives the value it was made with; {@code zzb} reads it. */
public final class a8c {
    private final Object value;

    public a8c(Object value) {
        this.value = value;
    }

    public Object zzb() {
        return value;
    }
}
