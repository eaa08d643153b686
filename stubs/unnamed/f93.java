package unnamed;

/** Stand-in for a renamed Kotlin marker interface of iterators that Kotlin code may change through. */
public interface f93 {
}
