package unnamed;

/** Stand-in: the reference of a resource of the event reporting SDK's injected components; it is only handed on. */
public interface ResourceRef {
}
