package unnamed;

/** Stand-in for a renamed work-runtime DAO (the work tags'): a is the database its queries run on. */
public final class uo7 {
    public final Object a;

    public uo7(Object a) {
        this.a = a;
    }
}
