package unnamed;

/** The shared part of Dispatcher. */
public final class DispatcherCompanion {
}
