package unnamed;

/** The component a StateHandler makes its value for, each time the lifecycle is created. */
public interface Host {
}
