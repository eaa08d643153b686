package unnamed;

/**
 * The screen density of a composition: read turns dp into pixels, toDp turns pixels into dp.
 */
public interface Input {
    float read(float dp);

    float toDp(int px);
}
