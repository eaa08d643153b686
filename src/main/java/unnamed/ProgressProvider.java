package unnamed;

/** Supplies a progress from 0 to 1, such as how far a text field's label has moved up. */
public interface ProgressProvider {
    float getProgress();
}
