package unnamed;

/** Stand-in for WorkManager's WorkTagDao: a is the database its queries run on. */
public final class WorkTagDao {
    public final Object a;

    public WorkTagDao(Object a) {
        this.a = a;
    }
}
