package unnamed;

/** Gets the palette worked out from a bitmap in the background. */
public interface ResultHandler2 {

    void handle(MaxItemSelector palette);
}
