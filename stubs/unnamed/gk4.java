package unnamed;

/** Stand-in for a renamed AndroidX store of back callbacks, that a callback is registered in. */
public class gk4 {
}
