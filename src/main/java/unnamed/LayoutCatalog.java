package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The collage layouts for each photo count. A layout lists one cell per photo as fractions
 * {left, top, right, bottom} of the canvas; cells tile the canvas without gaps.
 */
public final class LayoutCatalog {

    private LayoutCatalog() {
    }

    /** A grid of the given columns and rows, filled row by row. */
    public static float[][] grid(int columns, int rows) {
        float[][] cells = new float[columns * rows][];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                cells[r * columns + c] = new float[]{(float) c / columns, (float) r / rows,
                        (float) (c + 1) / columns, (float) (r + 1) / rows};
            }
        }
        return cells;
    }

    /** One large cell on the side given (0 left, 1 top) and the others stacked beside it. */
    public static float[][] feature(int count, int side) {
        float[][] cells = new float[count][];
        int rest = count - 1;
        for (int i = 0; i <= rest; i++) {
            if (side == 0) {
                cells[i] = i == 0 ? new float[]{0, 0, 0.5F, 1}
                        : new float[]{0.5F, (float) (i - 1) / rest, 1, (float) i / rest};
            } else {
                cells[i] = i == 0 ? new float[]{0, 0, 1, 0.5F}
                        : new float[]{(float) (i - 1) / rest, 0.5F, (float) i / rest, 1};
            }
        }
        return cells;
    }

    /** Rows of the given sizes, each split evenly, top to bottom. */
    public static float[][] rows(int... sizes) {
        int count = 0;
        for (int size : sizes) count += size;
        float[][] cells = new float[count][];
        int index = 0;
        for (int r = 0; r < sizes.length; r++) {
            for (int c = 0; c < sizes[r]; c++) {
                cells[index++] = new float[]{(float) c / sizes[r], (float) r / sizes.length,
                        (float) (c + 1) / sizes[r], (float) (r + 1) / sizes.length};
            }
        }
        return cells;
    }

    /** The layouts for count photos (2 to 9; fewer are treated as 2, more as 9). */
    public static List<float[][]> forCount(int count) {
        int n = Math.max(2, Math.min(9, count));
        ArrayList<float[][]> layouts = new ArrayList<>();
        switch (n) {
            case 2:
                layouts.add(grid(2, 1));
                layouts.add(grid(1, 2));
                break;
            case 3:
                layouts.add(feature(3, 0));
                layouts.add(feature(3, 1));
                layouts.add(grid(3, 1));
                layouts.add(grid(1, 3));
                break;
            case 4:
                layouts.add(grid(2, 2));
                layouts.add(feature(4, 0));
                layouts.add(feature(4, 1));
                layouts.add(grid(1, 4));
                break;
            case 5:
                layouts.add(rows(2, 3));
                layouts.add(rows(3, 2));
                layouts.add(feature(5, 0));
                break;
            case 6:
                layouts.add(grid(2, 3));
                layouts.add(grid(3, 2));
                layouts.add(rows(1, 2, 3));
                break;
            case 7:
                layouts.add(rows(2, 3, 2));
                layouts.add(rows(3, 1, 3));
                break;
            case 8:
                layouts.add(grid(2, 4));
                layouts.add(rows(3, 2, 3));
                break;
            default:
                layouts.add(grid(3, 3));
                layouts.add(rows(2, 3, 4));
                break;
        }
        return layouts;
    }
}
