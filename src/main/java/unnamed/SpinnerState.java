package unnamed;

import android.graphics.Color;

/**
 * The ring of a progress spinner: where its arc starts and ends (trims, as fractions of a turn)
 * and how far it is rotated, the values each cycle starts from, and the colours it cycles through.
 */
public final class SpinnerState {
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStartTrim;
    public float startingEndTrim;
    public float startingRotation;
    public int[] colors = {Color.BLACK};
    public int colorIndex;
    public int currentColor = Color.BLACK;
}
