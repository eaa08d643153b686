package unnamed;

/** Reports the ads SDK's engine events. */
public interface EngineEventReporter {
    void b(Object event);
}
