package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Random;

/**
 * Draws a colouring picture off the main thread: the regions of the kind (0 mandala, 1 flower,
 * 2 star, 3 tiles) laid out from the seed, in a 1000 x 1000 space, later regions on top. It then
 * hands the paths, and a Region of each for matching taps, to the panel through
 * {@link FillLoader}; a generation that is no longer the panel's is ignored there.
 */
public final class ColouringLoadTask implements Runnable {

    public final ToolPanelView panel;
    public final int kind;
    public final long seed;
    public final int generation;
    public final boolean skipLoad;

    public ColouringLoadTask(ToolPanelView panel, int kind, long seed, int generation, boolean skipLoad) {
        this.panel = panel;
        this.kind = kind;
        this.seed = seed;
        this.generation = generation;
        this.skipLoad = skipLoad;
    }

    @Override
    public final void run() {
        ArrayList<Path> paths = buildPaths(kind, seed);
        ArrayList<Region> regions = new ArrayList<>();
        Region clip = new Region(0, 0, 1000, 1000);
        for (Path path : paths) {
            Region region = new Region();
            region.setPath(path, clip);
            regions.add(region);
        }
        FileUtils.runOnMainThread(new FillLoader(panel, generation, paths, regions, skipLoad));
    }

    public static ArrayList<Path> buildPaths(int kind, long seed) {
        Random random = new Random(seed);
        ArrayList<Path> paths = new ArrayList<>();
        switch (kind) {
            case 1: flower(paths, random); break;
            case 2: star(paths, random); break;
            case 3: tiles(paths, random); break;
            default: mandala(paths, random); break;
        }
        return paths;
    }

    /** Rings of wedges around a centre disc; each ring has its own wedge count and twist. */
    public static void mandala(ArrayList<Path> paths, Random random) {
        int rings = 4 + random.nextInt(3);
        float step = 460f / (rings + 1);
        for (int ring = 1; ring <= rings; ring++) {
            float inner = step * ring, outer = step * (ring + 1);
            int wedges = 6 + 2 * random.nextInt(5);
            float sweep = 360f / wedges;
            float twist = random.nextFloat() * sweep;
            for (int i = 0; i < wedges; i++) {
                paths.add(wedge(500f, 500f, inner, outer, twist + i * sweep, sweep));
            }
        }
        Path centre = new Path();
        centre.addCircle(500f, 500f, step, Path.Direction.CW);
        paths.add(centre);
    }

    /** Two layers of petals round a centre disc, the inner layer on top. */
    public static void flower(ArrayList<Path> paths, Random random) {
        int petals = 5 + random.nextInt(5);
        float turn = random.nextFloat() * 360f / petals;
        petalRing(paths, petals, 470f, 120f + random.nextInt(40), turn);
        petalRing(paths, petals, 300f, 80f + random.nextInt(30), turn + 180f / petals);
        Path centre = new Path();
        centre.addCircle(500f, 500f, 90f + random.nextInt(30), Path.Direction.CW);
        paths.add(centre);
    }

    public static void petalRing(ArrayList<Path> paths, int petals, float length, float width, float turn) {
        for (int i = 0; i < petals; i++) {
            Path petal = new Path();
            petal.addOval(new RectF(500f - width / 2f, 500f - length, 500f + width / 2f, 500f), Path.Direction.CW);
            android.graphics.Matrix rotate = new android.graphics.Matrix();
            rotate.setRotate(turn + i * 360f / petals, 500f, 500f);
            petal.transform(rotate);
            paths.add(petal);
        }
    }

    /** Stars inside stars, each split into its points and its core, smaller ones on top. */
    public static void star(ArrayList<Path> paths, Random random) {
        int points = 5 + random.nextInt(4);
        int layers = 2 + random.nextInt(2);
        float radius = 480f;
        for (int layer = 0; layer < layers; layer++) {
            float turn = layer % 2 == 0 ? 0f : 180f / points;
            float inner = radius * (0.42f + random.nextFloat() * 0.1f);
            Path core = new Path();
            for (int i = 0; i < points; i++) {
                double a0 = Math.toRadians(turn - 90f + (i - 0.5f) * 360f / points);
                double a1 = Math.toRadians(turn - 90f + i * 360f / points);
                double a2 = Math.toRadians(turn - 90f + (i + 0.5f) * 360f / points);
                Path spike = new Path();
                spike.moveTo(500f + inner * (float) Math.cos(a0), 500f + inner * (float) Math.sin(a0));
                spike.lineTo(500f + radius * (float) Math.cos(a1), 500f + radius * (float) Math.sin(a1));
                spike.lineTo(500f + inner * (float) Math.cos(a2), 500f + inner * (float) Math.sin(a2));
                spike.close();
                paths.add(spike);
                if (i == 0) {
                    core.moveTo(500f + inner * (float) Math.cos(a0), 500f + inner * (float) Math.sin(a0));
                }
                core.lineTo(500f + inner * (float) Math.cos(a2), 500f + inner * (float) Math.sin(a2));
            }
            core.close();
            paths.add(core);
            radius = inner * 0.95f;
        }
    }

    /** A grid of squares, some cut along a diagonal into two triangles. */
    public static void tiles(ArrayList<Path> paths, Random random) {
        int cells = 5 + random.nextInt(4);
        float size = 960f / cells;
        for (int row = 0; row < cells; row++) {
            for (int col = 0; col < cells; col++) {
                float l = 20f + col * size, t = 20f + row * size, r = l + size, b = t + size;
                int cut = random.nextInt(3);
                if (cut == 0) {
                    Path square = new Path();
                    square.addRect(l, t, r, b, Path.Direction.CW);
                    paths.add(square);
                } else if (cut == 1) {
                    paths.add(triangle(l, t, r, t, l, b));
                    paths.add(triangle(r, t, r, b, l, b));
                } else {
                    paths.add(triangle(l, t, r, t, r, b));
                    paths.add(triangle(l, t, r, b, l, b));
                }
            }
        }
    }

    public static Path triangle(float x0, float y0, float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
        return path;
    }

    /** The part of a ring between two radii and two angles (degrees, clockwise from 3 o'clock). */
    public static Path wedge(float cx, float cy, float inner, float outer, float start, float sweep) {
        Path path = new Path();
        path.arcTo(new RectF(cx - outer, cy - outer, cx + outer, cy + outer), start, sweep, true);
        path.arcTo(new RectF(cx - inner, cy - inner, cx + inner, cy + inner), start + sweep, -sweep, false);
        path.close();
        return path;
    }
}
