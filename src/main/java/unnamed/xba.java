package unnamed;

/** Reports the ads SDK's engine events. */
public interface xba {
    void b(Object event);
}
