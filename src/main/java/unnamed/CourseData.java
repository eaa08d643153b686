package unnamed;

/**
 * One mini golf hole on the 1 x 1.6 course: where the ball starts, where the hole is, its par and
 * its obstacles. Walls, sand and water are rectangles {left, top, right, bottom}; posts are
 * circles {x, y, radius}; conveyors are {left, top, right, bottom, accelX, accelY}; the moving bar is
 * {minX, top, width, height, travel, speed}. A hole without an obstacle kind keeps an empty list.
 */
public final class CourseData {
    public final float ballStartX;
    public final float ballStartY;
    public final float holeX;
    public final float holeY;
    public final int par;
    public float[][] walls = new float[0][];
    public float[][] sand = new float[0][];
    public float[][] water = new float[0][];
    public float[][] posts = new float[0][];
    public float[][] conveyors = new float[0][];
    public float[] movingBar;

    public CourseData(float ballStartX, float ballStartY, float holeX, float holeY, int par) {
        this.ballStartX = ballStartX;
        this.ballStartY = ballStartY;
        this.holeX = holeX;
        this.holeY = holeY;
        this.par = par;
    }
}
