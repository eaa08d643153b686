package unnamed;

/** Trims a map's entries, keeping at most a few per key. */
public interface Interface7 {

    void limitRepeats(MapSnapshot map);
}
