package unnamed;

/** Cell arithmetic of a square-celled board. */
public final class BoardMath {

    private BoardMath() {
    }

    /** Where a block {@code cells} cells tall starts so it is centred in {@code size}, divided by {@code parts}. */
    public static float centerOffset(float cell, float cells, float size, int parts) {
        return (size - cell * cells) / parts;
    }

    /** The far edge of {@code count} cells from {@code start}, plus {@code extra}. */
    public static float fitSize(float cell, int count, float start, float extra) {
        return start + cell * count + extra;
    }

    /** The centre, or any other {@code fraction} across, of cell {@code index} from {@code start}. */
    public static float cellCenter(int index, float fraction, float cell, float start) {
        return start + (index + fraction) * cell;
    }
}
