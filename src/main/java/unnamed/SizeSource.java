package unnamed;

/** Something with a width and a height. */
public interface SizeSource {
    int width();

    int height();
}
