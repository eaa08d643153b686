package unnamed;

/** The composable content of a lazy list's item: (item scope, index, composer, changed flags). */
public interface ComposableContent {
    Object invoke(Object scope, Object index, Object composer, Object changed);
}
