/*
 * Runs a nine-hole minigolf game on a world-space course 1 unit wide and 1.6 tall, with a ball
 * radius of 0.024. Each tick, update() pauses on a hole-end message or moves any moving bar and
 * then steps the ball through conveyors, friction, walls, posts, edges, water and cup.
 * onGameTouch() maps touches through inverseMatrix and turns a pull-back drag into a putt, while
 * drawGame() paints the course inside worldMatrix and the solid pieces, flag, ball and overlays in
 * screen space. Both input and drawing call updateMatrices() first, so the two matrices match the
 * current view size. loadHole() resets per-hole state and finishHole() adds the hole's strokes and
 * par to the running totals.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.games.GameActivity;

/**
 * World units keep the course at 0..1 across and 0..1.6 down, and 0.024 recurs as the ball radius
 * in the edge clamps, the post gap, the wall test (0.024² = 0.000576) and the drawn ball.
 */
public final class MiniGolfView extends GameView {
    /**
     * Indexed by holeIndex, and update() treats index 8 as the last hole. Each rectangle in walls,
     * sand and water is {left, top, right, bottom}, because collideRect and pointInRect read it in
     * that order.
     */
    public static final CourseData[] HOLES;

    static {
        // The first two walls leave a central gap from x 0.30 to 0.70 between them.
        CourseData hole1 = new CourseData(0.5f, 1.4f, 0.5f, 0.3f, 2);
        hole1.walls = new float[][]{{0.00f, 0.72f, 0.30f, 0.79f}, {0.70f, 0.72f, 1.00f, 0.79f}};
        CourseData hole2 = new CourseData(0.5f, 1.4f, 0.5f, 0.3f, 2);
        hole2.walls = new float[][]{{0.28f, 0.75f, 0.72f, 0.84f}};
        hole2.sand = new float[][]{{0.05f, 0.10f, 0.30f, 0.30f}};
        CourseData hole3 = new CourseData(0.2f, 1.4f, 0.78f, 0.22f, 3);
        hole3.walls = new float[][]{{0.00f, 0.95f, 0.68f, 1.02f}, {0.32f, 0.45f, 1.00f, 0.52f}};
        CourseData hole4 = new CourseData(0.5f, 1.4f, 0.4f, 0.28f, 2);
        // Conveyor entries are a rectangle followed by an x and y acceleration in units per second
        // squared. This one pushes the ball sideways at 0.5 across y 0.55 to 1.05.
        hole4.conveyors = new float[][]{{0.00f, 0.55f, 1.00f, 1.05f, 0.50f, 0.00f}};
        hole4.sand = new float[][]{{0.62f, 0.14f, 0.92f, 0.34f}};
        CourseData hole5 = new CourseData(0.5f, 1.42f, 0.5f, 0.24f, 3);
        // Posts are {centre x, centre y, radius}, and the ball is pushed out to radius + 0.024
        // from the centre.
        hole5.posts = new float[][]{{0.28f, 0.82f, 0.07f}, {0.72f, 0.82f, 0.07f}, {0.50f, 0.60f, 0.07f}, {0.50f, 1.06f, 0.06f}};
        hole5.walls = new float[][]{{0.36f, 0.37f, 0.64f, 0.42f}};
        CourseData hole6 = new CourseData(0.2f, 1.4f, 0.75f, 0.3f, 3);
        hole6.water = new float[][]{{0.00f, 0.70f, 0.40f, 0.90f}, {0.60f, 0.70f, 1.00f, 0.90f}};
        hole6.sand = new float[][]{{0.55f, 0.12f, 0.95f, 0.18f}};
        CourseData hole7 = new CourseData(0.5f, 1.42f, 0.5f, 0.2f, 3);
        hole7.water = new float[][]{{0.25f, 0.36f, 0.75f, 0.50f}};
        // Moving bar layout: [0] leftmost x, [1] top y, [2] width, [3] height, [4] travel
        // distance, [5] speed. Here the bar slides between x 0 and 0.68 at 0.35 units per second.
        hole7.movingBar = new float[]{0.00f, 0.80f, 0.32f, 0.06f, 0.68f, 0.35f};
        CourseData hole8 = new CourseData(0.5f, 1.42f, 0.5f, 0.24f, 3);
        hole8.walls = new float[][]{{0.00f, 0.62f, 0.38f, 0.68f}, {0.62f, 0.62f, 1.00f, 0.68f}, {0.30f, 1.02f, 0.70f, 1.08f}};
        hole8.conveyors = new float[][]{{0.00f, 0.34f, 1.00f, 0.60f, 0.00f, 0.45f}};
        CourseData hole9 = new CourseData(0.85f, 1.44f, 0.7f, 0.2f, 4);
        hole9.walls = new float[][]{{0.25f, 1.10f, 1.00f, 1.16f}, {0.00f, 0.75f, 0.75f, 0.81f}, {0.25f, 0.40f, 1.00f, 0.46f}};
        hole9.posts = new float[][]{{0.50f, 0.60f, 0.05f}};
        hole9.sand = new float[][]{{0.00f, 0.12f, 0.22f, 0.30f}};
        HOLES = new CourseData[]{hole1, hole2, hole3, hole4, hole5, hole6, hole7, hole8, hole9};
    }

    /**
     * Eight fractional (x, y) pairs, scaled into each sand rectangle to place the speckle dots.
     */
    public static final float[] GRASS_POINTS = {
            0.15f, 0.30f, 0.40f, 0.70f, 0.62f, 0.25f, 0.82f, 0.62f,
            0.30f, 0.85f, 0.55f, 0.50f, 0.90f, 0.20f, 0.10f, 0.65f
    };
    /**
     * Four colours, each sprayed as its own burst at the cup when the ball drops.
     */
    public static final int[] CONFETTI_COLORS = {
            0xFFFFD34D, 0xFFFF6F61, 0xFF5AC8FA, 0xFFFFFFFF
    };

    /**
     * Maps world units to pixels, with an optional quarter turn in landscape; inverseMatrix undoes
     * it for touch input.
     */
    public final Matrix worldMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Scratch buffer that mapPoints overwrites in place with the touch position in world units.
     */
    public final float[] touchPoint = new float[2];
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clubPath = new Path();

    public int holeIndex;
    public float ballX;
    public float ballY;
    public float velocityX;
    public float velocityY;
    /**
     * Position of the last putt, where a water hazard puts the ball back.
     */
    public float startX;
    public float startY;
    public int strokes;
    public int totalScore;
    public int totalPar;
    /**
     * Seconds left on the toast. While it is positive, putting is blocked, and after a finished
     * hole it also freezes physics.
     */
    public float messageTimer;
    /**
     * Holds the toast's starting duration, so messageScale - messageTimer is the time since it
     * appeared.
     */
    public float messageScale = 1f;
    public String message;
    public boolean holeFinished;
    /**
     * Pixels per world unit, set by updateMatrices and at least 1.
     */
    public float scale = 1f;
    /**
     * Shared output of toScreen, used for the ball, posts, cup and flag, so each caller reads it
     * right after the call.
     */
    public final float[] ballScreen = new float[2];
    public boolean dragging;
    public float dragStartX;
    public float dragStartY;
    public float dragX;
    public float dragY;
    /**
     * Only a stopped ball accepts a new putt, and friction and movement are skipped until it is
     * hit or knocked.
     */
    public boolean ballStopped = true;
    public float animTime;
    public float barX;
    /**
     * Horizontal bar velocity in units per second for the current tick, which collideRect adds to
     * the ball on side contact.
     */
    public float barSpeed;
    public float barDirection = 1f;

    /**
     * All outlines share one round-capped stroke Paint, whose colour and width are reset before
     * each use.
     */
    public MiniGolfView(GameActivity activity) {
        super(activity, null);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Clears the whole-round totals, which loadHole leaves alone, then starts at the first hole.
     */
    @Override
    public final void reset() {
        totalScore = 0;
        totalPar = 0;
        loadHole(0);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    /**
     * Advances one fixed tick of 0.008333334 s, about 1/120 s. The steps run in order: message
     * countdown, bar motion, then ball substeps, each of which resolves forces, collisions,
     * hazards and the cup.
     */
    @Override
    public final void update() {
        // animTime only drives the looping visuals such as the conveyor arrows, water ripples and
        // flag wave.
        animTime += 0.008333334f;
        CourseData course = HOLES[holeIndex];
        if (messageTimer > 0f) {
            messageTimer -= 0.008333334f;
            // The next hole loads only when a finish message runs out. A water message also sets
            // the timer but leaves holeFinished false, so play carries on under it.
            if (messageTimer <= 0f && holeFinished) {
                if (holeIndex == 8) {
                    finishGame(totalScore,
                            formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_done),
                            formatString(new Object[]{totalScore, totalPar}, com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_total),
                            SoundEffect.WIN);
                    return;
                }
                loadHole(holeIndex + 1);
            }
            // Physics stays frozen for the rest of a finish message, so the ball cannot move after
            // it has holed or been picked up.
            if (holeFinished) return;
        }

        // Slide the bar obstacle back and forth across its travel range.
        // barSpeed is stored so the bar moving INTO the ball can also give
        // it a kick proportional to the bar's motion.
        barSpeed = 0f;
        if (course.movingBar != null) {
            float prevBarX = barX;
            // barX is clamped to [movingBar[0], movingBar[0] + movingBar[4]], and barDirection
            // flips at either end so the bar ping-pongs.
            barX = MathUtil.mulAdd(barDirection, course.movingBar[5], 0.008333334f, prevBarX);
            float minX = course.movingBar[0];
            float maxX = course.movingBar[4] + minX;
            if (barX > maxX) { barX = maxX; barDirection = -1f; }
            else if (barX < minX) { barX = minX; barDirection = 1f; }
            // The bar's displacement over the tick divided by the tick length. On hole 7 this is
            // ±0.35 mid-travel and smaller on the tick it hits an end.
            barSpeed = (barX - prevBarX) / Math.max(0.008333334f, 0.0001f);
        }

        // Splits the tick so the ball travels about 0.012 units or less per substep, keeping it
        // from skipping through thin walls. For example, the strongest putt at 2.4 units/s moves
        // 0.02 per tick, giving ceil(1.67) = 2 substeps. Above about 23 units/s the cap of 16 lets
        // substeps grow longer.
        int steps = Math.max(1, Math.min(16, (int) Math.ceil((float) Math.hypot(velocityX, velocityY) * 0.008333334f / 0.012f)));
        float dt = 0.008333334f / steps;
        substeps:
        for (int i = 0; i < steps && !holeFinished; i++) {
            // Speed before conveyors act, which sets the speed-dependent part of the friction.
            float speedBefore = (float) Math.hypot(velocityX, velocityY);
            if (!ballStopped) {
                for (float[] rect : course.conveyors) {
                    if (pointInRect(ballX, ballY, rect)) {
                        velocityX += rect[4] * dt;
                        velocityY += rect[5] * dt;
                    }
                }
                // Drag is 0.55 plus 0.35 per unit of speed, plus 2.6 for each sand patch under the
                // ball. At speed 2 on grass that is 1.25 units/s lost per second, and 3.85 in one
                // patch of sand.
                float rollingFriction = 0.55f + speedBefore * 0.35f;
                for (float[] rect : course.sand) {
                    if (pointInRect(ballX, ballY, rect)) rollingFriction += 2.6f;
                }
                float speed = (float) Math.hypot(velocityX, velocityY);
                if (speed > 0f) {
                    // Friction shrinks only the magnitude, clamped at zero, so it never reverses
                    // the ball's direction.
                    float nextSpeed = Math.max(0f, speed - rollingFriction * dt);
                    float ratio = nextSpeed / speed;
                    velocityX *= ratio;
                    velocityY *= ratio;
                }
                ballX += velocityX * dt;
                ballY += velocityY * dt;
            }

            // Walls, the bar, posts and the course edges are resolved in that order within each
            // substep, each moving the ball out before the next test.
            for (float[] wall : course.walls) {
                collideRect(wall[0], wall[1], wall[2], wall[3], 0f);
            }
            if (course.movingBar != null) {
                collideRect(barX, course.movingBar[1], barX + course.movingBar[2], course.movingBar[1] + course.movingBar[3], barSpeed);
            }
            for (float[] post : course.posts) {
                float dx = ballX - post[0];
                float dy = ballY - post[1];
                float dist = (float) Math.hypot(dx, dy);
                float minDist = post[2] + 0.024f;
                // The dist > 0.00001 guard avoids dividing by zero when the centres coincide; that
                // case is left unresolved.
                if (dist < minDist && dist > 0.00001f) {
                    float nx = dx / dist;
                    float ny = dy / dist;
                    ballX = post[0] + nx * minDist;
                    ballY = post[1] + ny * minDist;
                    float normalSpeed = velocityX * nx + velocityY * ny;
                    if (normalSpeed < 0f) {
                        // Subtracting 2.1 times the inward normal speed sends the ball back at 1.1
                        // times that speed, so posts are springier than walls.
                        velocityX -= nx * (2.1f * normalSpeed);
                        velocityY -= ny * (2.1f * normalSpeed);
                        ballStopped = false;
                        // normalSpeed is negative here, so the volume is 0.3 + 0.3 × impact speed,
                        // capped at 1. An impact at 1 unit/s plays at 0.6.
                        float vol = Math.min(1f, 0.30f - normalSpeed * 0.30f);
                        playSoundWithVolume(SoundEffect.BALL_HIT, vol);
                    }
                }
            }
            // Keeps the ball centre one radius inside the 1 × 1.6 course and bounces off the edge
            // it crossed, passing the outward normal to applyWallBounce.
            if (ballX < 0.024f) { ballX = 0.024f; applyWallBounce(-1f, 0f); }
            else if (ballX > 0.976f) { ballX = 0.976f; applyWallBounce(1f, 0f); }
            if (ballY < 0.024f) { ballY = 0.024f; applyWallBounce(0f, -1f); }
            else if (ballY > 1.576f) { ballY = 1.576f; applyWallBounce(0f, 1f); }

            // Water costs a penalty stroke and puts the ball back where it was hit from.
            for (float[] water : course.water) {
                // Inclusive edge test on the ball centre, so touching water with the ball's rim
                // alone costs nothing.
                if (pointInRect(ballX, ballY, water)) {
                    toScreen(ballX, ballY);
                    effects.spawnBurst(ballScreen[0], ballScreen[1], 160f, 0xFF8FD3FF, 16);
                    effects.spawnBurst(ballScreen[0], ballScreen[1], 120f, 0xFFFFFFFF, 6);
                    effects.spawnText(ballScreen[0], ballScreen[1] - dp(20f), "+1", 0xFFFF6B6B);
                    shake.magnitude = dp(4f);
                    shake.duration = 0.25f;
                    strokes++;
                    setScore(totalScore + strokes);
                    ballX = startX;
                    ballY = startY;
                    velocityX = 0f;
                    velocityY = 0f;
                    ballStopped = true;
                    message = formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_water);
                    messageTimer = 1.1f;
                    messageScale = 1.1f;
                    playSound(SoundEffect.WRONG);
                    // Ten strokes, penalties included, end the hole as picked up.
                    if (!holeFinished && strokes >= 10) {
                        holeFinished = true;
                        finishHole(false);
                    }
                    // Skips the cup and stop checks for this substep, since the ball was just
                    // reset to its start.
                    continue substeps;
                }
            }

            float holeDist = (float) Math.hypot(ballX - course.holeX, ballY - course.holeY);
            float speed = (float) Math.hypot(velocityX, velocityY);
            // Capture needs the centre within 0.034 of the cup and a speed under 1.2, so a fast
            // ball can roll over the cup without dropping in.
            if (holeDist < 0.034f && speed < 1.2f) {
                CourseData current = HOLES[holeIndex];
                toScreen(current.holeX, current.holeY);
                for (int c = 0; c < 4; c++) {
                    int color = CONFETTI_COLORS[c];
                    effects.spawnBurst(ballScreen[0], ballScreen[1], 220f, color, 9);
                }
                holeFinished = true;
                ballStopped = true;
                velocityX = 0f;
                velocityY = 0f;
                finishHole(true);
                // holeFinished is now true, so the substep loop condition exits after this
                // iteration.
                continue;
            }
            // A slow ball near the cup is pulled towards it.
            if (holeDist < 0.04f && speed < 1.6f && speed > 0f) {
                velocityX += (course.holeX - ballX) * 30f * dt;
                velocityY += (course.holeY - ballY) * 30f * dt;
            }

            // speed is the value from before the cup pull, and a ball below 0.04 units/s is
            // frozen. A stop that reaches ten strokes also ends the hole as picked up.
            if (!ballStopped && speed < 0.04f) {
                velocityX = 0f;
                velocityY = 0f;
                ballStopped = true;
                if (!holeFinished && strokes >= 10) {
                    holeFinished = true;
                    finishHole(false);
                }
            }
        }
    }

    /**
     * Touches are ignored, and any drag is cancelled, unless the game runs, the ball is at rest,
     * the hole is live and no toast is showing.
     */
    @Override
    public final void onGameTouch(MotionEvent event) {
        // Calling updateMatrices here keeps touch mapping correct even if no frame has been drawn
        // since a resize.
        if (!running || !ballStopped || holeFinished || messageTimer > 0f) {
            dragging = false;
            return;
        }
        updateMatrices();
        touchPoint[0] = event.getX();
        touchPoint[1] = event.getY();
        // Drag positions are kept in world units, so power does not depend on screen size or
        // rotation.
        inverseMatrix.mapPoints(touchPoint);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                dragStartX = touchPoint[0];
                dragStartY = touchPoint[1];
                dragX = dragStartX;
                dragY = dragStartY;
                break;
            case MotionEvent.ACTION_MOVE:
                dragX = touchPoint[0];
                dragY = touchPoint[1];
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragX = touchPoint[0];
                    dragY = touchPoint[1];
                    // The shot goes from the release point back toward the press point, as with a
                    // slingshot, so pulling down sends the ball up.
                    float dx = dragStartX - dragX;
                    float dy = dragStartY - dragY;
                    float dist = (float) Math.hypot(dx, dy);
                    // Releases shorter than 0.03 world units are treated as taps and cost no
                    // stroke.
                    if (dist >= 0.03f) {
                        float power = getDragPower();
                        // Top speed is 2.4 units/s at full power; a 0.25-unit drag gives power 0.5
                        // and speed 1.2.
                        float speed = power * 2.4f;
                        velocityX = dx / dist * speed;
                        velocityY = dy / dist * speed;
                        // Records the position before this putt, which water sends the ball back
                        // to.
                        startX = ballX;
                        startY = ballY;
                        ballStopped = false;
                        strokes++;
                        setScore(totalScore + strokes);
                        float vol = 0.4f + getDragPower() * 0.6f;
                        playSoundWithVolume(SoundEffect.GOLF_PUTT, vol);
                    }
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_hint);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // A view with no size yet would give degenerate matrices, so nothing is drawn.
        if (getWidth() <= 0 || getHeight() <= 0) return;
        updateMatrices();
        CourseData course = HOLES[holeIndex];
        boolean dark = isDarkTheme();
        int width = getWidth();
        int height = getHeight();
        // Drawing runs in layers: background, frame, then world-space turf, hazards and cup, then
        // screen-space border, walls, bar, posts, flag, aim guide, ball and overlays.
        drawer.drawBackground(canvas, width, height, dark ? 0xFF14261C : 0xFFCDEBB4, dark ? 0xFF0B1711 : 0xFF95CF7C);

        // The course outline is mapped to pixels and grown by 9 dp to form the wooden frame behind
        // it.
        tmpRect.set(0f, 0f, 1f, 1.6f);
        worldMatrix.mapRect(tmpRect);
        tmpRect.inset(-dp(9f), -dp(9f));
        drawer.drawPanel(canvas, tmpRect, dp(14f), dark ? 0xFF7A5232 : 0xFF9A6538, true);

        canvas.save();
        canvas.concat(worldMatrix);

        cachedManager.setShader(null);
        cachedManager.setColor(dark ? 0xFF2E7D45 : 0xFF43A35A);
        canvas.drawRect(0f, 0f, 1f, 1.6f, cachedManager);
        cachedManager.setColor(dark ? 0xFF338A4C : 0xFF4DB066);
        // Shades four of the eight 0.2-tall bands across the 1.6-unit length, leaving alternating
        // mowing stripes.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawRect(0f, i * 1.6f / 8f, 1f, (i + 1) * 1.6f / 8f, cachedManager);
        }

        for (float[] rect : course.conveyors) {
            cachedManager.setColor(dark ? 0x2AFFFFFF : 0x30FFFFFF);
            tmpRect.set(rect[0], rect[1], rect[2], rect[3]);
            canvas.drawRect(tmpRect, cachedManager);
            float mag = (float) Math.hypot(rect[4], rect[5]);
            if (mag > 0f) {
                float ux = rect[4] / mag;
                float uy = rect[5] / mag;
                strokePaint.setColor(0x88FFFFFF);
                strokePaint.setStrokeWidth(toWorldUnits(2f));
                float step = 0.16f;
                // The chevron grid slides 0.08 units per second along the push direction and wraps
                // every 0.16, so the arrows appear to flow.
                float offset = (animTime * 0.08f) % step;
                canvas.save();
                canvas.clipRect(tmpRect);
                // Each grid cell draws a two-stroke chevron pointing along (ux, uy), and the
                // clipRect hides parts that spill over the belt edge.
                for (float x = rect[0] + step * 0.5f; x < rect[2]; x += step) {
                    for (float y = rect[1] + step * 0.5f; y < rect[3]; y += step) {
                        float cx = x + ux * offset;
                        float cy = y + uy * offset;
                        canvas.drawLine(cx - ux * 0.035f - uy * 0.035f,
                                cy - uy * 0.035f + ux * 0.035f, cx, cy, strokePaint);
                        canvas.drawLine(cx - ux * 0.035f + uy * 0.035f,
                                cy - uy * 0.035f - ux * 0.035f, cx, cy, strokePaint);
                    }
                }
                canvas.restore();
            }
        }

        for (float[] sand : course.sand) {
            tmpRect.set(sand[0], sand[1], sand[2], sand[3]);
            cachedManager.setColor(0xFFC9B27A);
            canvas.drawRoundRect(tmpRect, 0.045f, 0.045f, cachedManager);
            // toWorldUnits converts the 2 dp rim into world units, so its pixel width stays the
            // same at any scale.
            tmpRect.inset(toWorldUnits(2f), toWorldUnits(2f));
            cachedManager.setColor(0xFFEBD9A6);
            canvas.drawRoundRect(tmpRect, 0.04f, 0.04f, cachedManager);
            strokePaint.setColor(0x33A08050);
            strokePaint.setStrokeWidth(toWorldUnits(1.2f));
            for (float y = sand[1] + 0.03f; y < sand[3] - 0.02f; y += 0.03f) {
                canvas.drawLine(sand[0] + 0.03f, y, sand[2] - 0.03f, y, strokePaint);
            }
            cachedManager.setColor(0x55A08050);
            // The speckles reuse the same fractional layout in every sand patch, stretched to its
            // size.
            for (int i = 0; i < GRASS_POINTS.length; i += 2) {
                float px = sand[0] + (sand[2] - sand[0]) * GRASS_POINTS[i];
                float py = sand[1] + (sand[3] - sand[1]) * GRASS_POINTS[i + 1];
                canvas.drawCircle(px, py, toWorldUnits(1.5f), cachedManager);
            }
        }

        for (float[] water : course.water) {
            tmpRect.set(water[0], water[1], water[2], water[3]);
            cachedManager.setColor(0xFF7A8F6A);
            canvas.drawRoundRect(tmpRect, 0.035f, 0.035f, cachedManager);
            tmpRect.inset(toWorldUnits(2.5f), toWorldUnits(2.5f));
            cachedManager.setColor(0xFF2F7FD0);
            canvas.drawRoundRect(tmpRect, 0.03f, 0.03f, cachedManager);
            // The deep centre is inset by 18% of the shorter side, so it stays in proportion on
            // narrow ponds.
            tmpRect.inset(Math.min(tmpRect.width(), tmpRect.height()) * 0.18f, Math.min(tmpRect.width(), tmpRect.height()) * 0.18f);
            cachedManager.setColor(0xFF256DB8);
            canvas.drawRoundRect(tmpRect, 0.03f, 0.03f, cachedManager);
            strokePaint.setColor(0x88FFFFFF);
            strokePaint.setStrokeWidth(toWorldUnits(1.6f));
            float waterScroll = (float) Math.sin(animTime * 2.0f) * 0.02f;
            int waterLine = 0;
            // Ripple lines are 0.05 apart, alternate lines are shifted 0.08 to the right, and all
            // of them sway ±0.02 over time. Each is cut at the right margin and skipped when no
            // length is left.
            for (float y = water[1] + 0.04f; y < water[3] - 0.02f; y += 0.05f) {
                float lineStart = water[0] + 0.04f + waterScroll + (waterLine % 2 == 0 ? 0f : 0.08f);
                float lineEnd = Math.min(water[2] - 0.04f, lineStart + 0.10f);
                if (lineEnd > lineStart) canvas.drawLine(lineStart, y, lineEnd, y, strokePaint);
                waterLine++;
            }
        }

        cachedManager.setColor(0x40FFFFFF);
        // Tee square around the hole's start spot with half-size 0.0528, 2.2 ball radii.
        tmpRect.set(course.ballStartX - 0.052800003f, course.ballStartY - 0.052800003f,
                course.ballStartX + 0.052800003f, course.ballStartY + 0.052800003f);
        canvas.drawRoundRect(tmpRect, 0.024f, 0.024f, cachedManager);
        cachedManager.setColor(0x33FFFFFF);
        // The drawn cup radius of 0.04 matches the cup pull range, which is slightly wider than
        // the 0.034 capture range.
        canvas.drawCircle(course.holeX, course.holeY, 0.054f, cachedManager);
        cachedManager.setColor(0xFF101410);
        canvas.drawCircle(course.holeX, course.holeY, 0.04f, cachedManager);
        strokePaint.setColor(0xB3E8E8E8);
        strokePaint.setStrokeWidth(toWorldUnits(2.5f));
        tmpRect.set(course.holeX - 0.036f, course.holeY - 0.036f,
                course.holeX + 0.036f, course.holeY + 0.036f);
        // A 150° arc drawn across the upper part of the cup, read in world-space orientation.
        canvas.drawArc(tmpRect, 195f, 150f, false, strokePaint);

        canvas.restore();

        // After restore, the world-mapped outline is stroked in pixels, so the 3 dp border stays
        // the same width at any scale.
        tmpRect.set(0f, 0f, 1f, 1.6f);
        worldMatrix.mapRect(tmpRect);
        strokePaint.setColor(0x40000000);
        strokePaint.setStrokeWidth(dp(3f));
        canvas.drawRect(tmpRect, strokePaint);

        // Mapping a rectangle through a quarter-turn-plus-scale matrix still yields an
        // axis-aligned rectangle, so panels can be drawn in screen space with dp-sized corners.
        for (float[] wall : course.walls) {
            tmpRect.set(wall[0], wall[1], wall[2], wall[3]);
            worldMatrix.mapRect(tmpRect);
            drawer.drawPanel(canvas, tmpRect, dp(5f), dark ? 0xFF8A6A50 : 0xFFC08A5A, true);
        }
        if (course.movingBar != null) {
            tmpRect.set(barX, course.movingBar[1], barX + course.movingBar[2], course.movingBar[1] + course.movingBar[3]);
            worldMatrix.mapRect(tmpRect);
            drawer.drawPanel(canvas, tmpRect, dp(5f), 0xFFE0703C, true);
            strokePaint.setColor(0xCCFFFFFF);
            strokePaint.setStrokeWidth(dp(2f));
            float centerX = tmpRect.centerX();
            float centerY = tmpRect.centerY() - dp(1f);
            float size = Math.min(tmpRect.height(), tmpRect.width()) * 0.25f;
            // The bar moves along world x, which lies along screen y in landscape, so a tall
            // screen rectangle gets up and down arrows and a wide one gets left and right arrows.
            if (tmpRect.height() > tmpRect.width()) {
                canvas.drawLine(centerX - size, centerY - 1.6f * size, centerX, centerY - 2.4f * size, strokePaint);
                canvas.drawLine(centerX + size, centerY - 1.6f * size, centerX, centerY - 2.4f * size, strokePaint);
                canvas.drawLine(centerX - size, centerY + 1.6f * size, centerX, centerY + 2.4f * size, strokePaint);
                canvas.drawLine(centerX + size, centerY + 1.6f * size, centerX, centerY + 2.4f * size, strokePaint);
            } else {
                canvas.drawLine(centerX - 1.6f * size, centerY - size, centerX - 2.4f * size, centerY, strokePaint);
                canvas.drawLine(centerX - 1.6f * size, centerY + size, centerX - 2.4f * size, centerY, strokePaint);
                canvas.drawLine(centerX + 1.6f * size, centerY - size, centerX + 2.4f * size, centerY, strokePaint);
                canvas.drawLine(centerX + 1.6f * size, centerY + size, centerX + 2.4f * size, centerY, strokePaint);
            }
        }
        // Post radii are in world units, and multiplying by scale gives pixels.
        for (float[] post : course.posts) {
            toScreen(post[0], post[1]);
            float radius = post[2] * scale;
            drawer.drawDisc(canvas, ballScreen[0], ballScreen[1], radius, 0xFFD6404E, true);
            strokePaint.setColor(0xCCFFFFFF);
            strokePaint.setStrokeWidth(radius * 0.14f);
            canvas.drawCircle(ballScreen[0], ballScreen[1], radius * 0.62f, strokePaint);
        }

        // Flag over the cup.
        toScreen(course.holeX, course.holeY);
        // The flag is drawn in screen space at the cup: a short shadow, a 13%-of-scale pole rising
        // straight up, and a pennant whose tip bobs with sin(4·animTime).
        float tx = ballScreen[0];
        float ty = ballScreen[1];
        float clubSize = scale * 0.13f;
        strokePaint.setColor(0x33000000);
        strokePaint.setStrokeWidth(dp(3f));
        canvas.drawLine(tx, ty, tx + clubSize * 0.5f, ty + clubSize * 0.12f, strokePaint);
        strokePaint.setColor(0xFFF4F1E8);
        strokePaint.setStrokeWidth(dp(3f));
        canvas.drawLine(tx, ty, tx, ty - clubSize, strokePaint);
        // Wave amplitude is 5% of the pole height.
        float clubSwing = (float) Math.sin(animTime * 4f) * clubSize * 0.05f;
        float clubW = clubSize * 0.7f;
        float clubH = clubSize * 0.38f;
        clubPath.reset();
        clubPath.moveTo(tx, ty - clubSize);
        clubPath.quadTo(tx + clubW * 0.5f, ty - clubSize + clubSwing - clubH * 0.1f,
                tx + clubW, GridMath.scaledOffset(clubH, 0.5f, ty - clubSize, clubSwing));
        clubPath.quadTo(tx + clubW * 0.5f, clubSwing * 0.5f + (ty - clubSize + clubH),
                tx, ty - clubSize + clubH);
        clubPath.close();
        cachedManager.setShader(null);
        cachedManager.setColor(0xFFFF5A4E);
        canvas.drawPath(clubPath, cachedManager);
        drawer.drawDisc(canvas, tx, ty - clubSize, dp(3.5f), 0xFFFFD34D, false);

        // A finished hole hides the ball and aim guide.
        if (!holeFinished) {
            if (dragging && ballStopped) {
                canvas.save();
                canvas.concat(worldMatrix);
                float dx = dragStartX - dragX;
                float dy = dragStartY - dragY;
                float dist = (float) Math.hypot(dx, dy);
                if (dist >= 0.03f) {
                    float power = getDragPower();
                    float ux = dx / dist;
                    float uy = dy / dist;
                    // Power blends the trail channels: red from 124 to 255, green from 252 to 90
                    // and blue from 154 to 78.
                    float rest = 1f - power;
                    // Aim dots fade from blue-green to orange as the shot gets stronger.
                    int trailColor = (int) (78f * power + 154f * rest)
                            | ((int) (255f * power + 124f * rest) << 16
                            | 0xFF000000
                            | (int) (90f * power + 252f * rest) << 8);
                    // Between 3 and 10 dots, since 7 × power is truncated and power is at most 1.
                    int dots = (int) (7f * power) + 3;
                    for (int i = 1; i <= dots; i++) {
                        float t = i;
                        // Dots start 1.6 ball radii from the centre and are spaced 0.045 apart.
                        // The radius shrinks from 0.0096 to 0.0053 at the tenth dot, and a dark
                        // copy is drawn below each one as a shadow.
                        float offset = t * 0.045f + 0.0384f;
                        float radius = (0.42f - t * 0.2f / 10f) * 0.024f;
                        cachedManager.setColor(0x40000000);
                        canvas.drawCircle(ballX + ux * offset, radius * 0.4f + (ballY + uy * offset), radius, cachedManager);
                        cachedManager.setColor(trailColor);
                        canvas.drawCircle(ballX + ux * offset, ballY + uy * offset, radius, cachedManager);
                    }
                    strokePaint.setColor(0x88FFFFFF);
                    strokePaint.setStrokeWidth(toWorldUnits(4f));
                    canvas.drawLine(ballX, ballY, MathUtil.mulAdd(ux, power, 0.25f, ballX),
                            MathUtil.mulAdd(uy, power, 0.25f, ballY), strokePaint);
                }
                canvas.restore();
            }
            toScreen(ballX, ballY);
            drawer.drawDisc(canvas, ballScreen[0], ballScreen[1], scale * 0.024f, 0xFFFFFFFF, true);
        }

        // Badge arguments are the one-based hole number, the total hole count and the par.
        String hole = formatString(new Object[]{holeIndex + 1, HOLES.length, course.par},
                com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_hole);
        String shots = formatString(new Object[]{strokes}, com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_strokes);
        drawBadge(canvas, hole, dp(12f), true);
        drawBadge(canvas, shots, width - dp(12f), false);
        if (messageTimer > 0f && message != null) {
            // The pop-in easing runs over the first 0.25 s of the toast, and alpha ramps down over
            // its last 0.2 s. Both feed the scale about the screen centre.
            float popT = Easing.easeOutBack((messageScale - messageTimer) / 0.25f);
            float alpha = messageTimer < 0.2f ? messageTimer / 0.2f : 1f;
            float toastWidth = Math.min(width * 0.8f, dp(280f));
            canvas.save();
            float s = MathUtil.mix(alpha, 0.2f, 0.8f, popT);
            canvas.scale(s, s, width / 2f, height / 2f);
            tmpRect.set((width - toastWidth) / 2f, height / 2f - dp(30f),
                    (width + toastWidth) / 2f, height / 2f + dp(30f));
            drawer.drawPanel(canvas, tmpRect, dp(20f), holeFinished ? 0xFF2E9E50 : 0xFF2F7FD0, true);
            drawer.textPaint.setTextSize(dp(20f));
            float measured = drawer.textPaint.measureText(message);
            float ts = dp(20f);
            // Shrinks the text size in proportion so the message fits the toast with 14 dp of
            // padding on each side.
            if (measured > toastWidth - dp(28f)) {
                ts = (toastWidth - dp(28f)) * ts / measured;
            }
            drawer.drawText(canvas, message, tmpRect.centerX(), tmpRect.centerY() - dp(2f), ts, 0xFFFFFFFF);
            canvas.restore();
        }
    }

    /**
     * Draws a pill 30 dp tall at the top. When left is false, x is the pill's right edge and the
     * measured width is subtracted from it. It shares tmpRect with the rest of the frame drawing.
     */
    public final void drawBadge(Canvas canvas, String text, float x, boolean left) {
        drawer.textPaint.setTextSize(dp(15f));
        float width = drawer.textPaint.measureText(text) + dp(24f);
        if (!left) x -= width;
        tmpRect.set(x, dp(7f), x + width, dp(37f));
        drawer.drawPanel(canvas, tmpRect, dp(15f), 0xFF2E7D32, true);
        drawer.drawText(canvas, text, tmpRect.centerX(), tmpRect.centerY() - dp(1.5f), dp(15f), 0xFFFFFFFF);
    }

    /**
     * Resets the ball, strokes and bar to the hole's start state but not totalScore or totalPar.
     * The index must be within HOLES.
     */
    public final void loadHole(int index) {
        holeIndex = index;
        CourseData course = HOLES[index];
        strokes = 0;
        ballX = course.ballStartX;
        ballY = course.ballStartY;
        startX = ballX;
        startY = ballY;
        velocityX = 0f;
        velocityY = 0f;
        ballStopped = true;
        holeFinished = false;
        dragging = false;
        barX = course.movingBar != null ? course.movingBar[0] : 0f;
        barDirection = 1f;
        messageTimer = 0f;
    }

    /**
     * Adds the hole's strokes and par to the running totals. It sets a 1.4 s toast, and update()
     * advances to the next hole once it expires.
     */
    public final void finishHole(boolean inHole) {
        totalScore += strokes;
        totalPar += HOLES[holeIndex].par;
        setScore(totalScore);
        message = formatString(new Object[]{strokes}, inHole
                ? com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_in
                : com.al.mansi.studio.winx2.launcher.two.R.string.g_minigolf_picked_up);
        messageTimer = 1.4f;
        // Setting messageScale equal to the timer starts the pop animation from zero elapsed time.
        messageScale = 1.4f;
        playSound(inHole ? SoundEffect.GOAL : SoundEffect.WRONG);
    }

    /**
     * Linear in drag length and full at 0.5 world units, so a 0.2 drag gives 0.4.
     */
    public final float getDragPower() {
        return Math.min(1f, (float) Math.hypot(dragStartX - dragX, dragStartY - dragY) / 0.5f);
    }

    /**
     * Resolves overlap between the ball and an axis-aligned rectangle by pushing the ball out
     * along the normal from the closest rectangle point, then bouncing. objectVelX is non-zero
     * only for the moving bar.
     */
    public final void collideRect(float x0, float y0, float x1, float y1, float objectVelX) {
        float px = Math.max(x0, Math.min(x1, ballX));
        float py = Math.max(y0, Math.min(y1, ballY));
        float dx = ballX - px;
        float dy = ballY - py;
        float distSq = dy * dy + dx * dx;
        // The closest point on the rectangle is at least one ball radius away, so there is no
        // contact.
        if (distSq >= 0.000576f) return;

        float dist = (float) Math.sqrt(distSq);
        float nx, ny;
        if (dist > 0.00001f) {
            nx = dx / dist;
            ny = dy / dist;
        } else {
            // Ball centre is inside the rectangle: push out through the nearest side.
            float[] distances = {ballX - x0, x1 - ballX, ballY - y0, y1 - ballY};
            int side = 0;
            for (int i = 1; i < 4; i++) {
                if (distances[i] < distances[side]) side = i;
            }
            nx = side == 0 ? -1f : side == 1 ? 1f : 0f;
            ny = side == 2 ? -1f : side == 3 ? 1f : 0f;
            dist = 0f;
        }
        // Moves the ball out just far enough that its rim touches the rectangle. When the centre
        // is inside, it moves a full radius past the chosen side.
        float depth = 0.024f - dist;
        ballX += nx * depth;
        ballY += ny * depth;
        // n points away from the rectangle, so -n points into it, as applyWallBounce expects.
        applyWallBounce(-nx, -ny);

        // Bar collision: the bar moves horizontally while the ball is near
        // it, pushing the ball in its direction of motion.
        if (objectVelX != 0f) {
            // Only contact on the bar's left or right face transfers its motion, and that also
            // wakes a stopped ball, so the bar can shove a ball at rest.
            if (nx != 0f) {
                velocityX += Math.abs(nx) * objectVelX;
                ballStopped = false;
            }
        }
    }

    /**
     * n must point toward the obstacle, so a positive dot product means the ball is moving into
     * it.
     */
    public final void applyWallBounce(float nx, float ny) {
        float normal = velocityX * nx + velocityY * ny;
        // A ball already moving away or sliding along the surface is left unchanged, which
        // prevents double bounces across substeps.
        if (normal <= 0f) return;
        velocityX -= nx * (1.7f * normal);
        velocityY -= ny * (1.7f * normal);
        // Removing 1.7 times the normal part leaves the ball rebounding at 0.7 of its impact
        // speed. Impacts above 0.15 play a sound at half the impact speed, capped at 1; at 1
        // unit/s the rebound is 0.7 and the volume 0.5.
        if (normal > 0.15f) {
            float vol = Math.min(1f, normal * 0.5f);
            playSoundWithVolume(SoundEffect.BALL_HIT, vol);
        }
    }

    /**
     * All four edges are inclusive, and the array is read as {left, top, right, bottom}.
     */
    public static boolean pointInRect(float x, float y, float[] rect) {
        return x >= rect[0] && x <= rect[2] && y >= rect[1] && y <= rect[3];
    }

    /**
     * Writes the result into the shared ballScreen array instead of returning it.
     */
    public final void toScreen(float wx, float wy) {
        ballScreen[0] = wx;
        ballScreen[1] = wy;
        worldMatrix.mapPoints(ballScreen);
    }

    /**
     * Gives the world length that draws as value dp on screen when the canvas is concatenated with
     * worldMatrix.
     */
    public final float toWorldUnits(float value) {
        return dp(value) / scale;
    }

    /**
     * Fits the course below a 44 dp strip kept for the badges, with a 10 dp margin on each side.
     */
    public final void updateMatrices() {
        float width = getWidth();
        // height excludes the badge strip, while the landscape test compares against the full view
        // height.
        float height = getHeight() - dp(44f);
        // In landscape the course is rotated so its long side runs across the screen.
        boolean rotated = width > getHeight();
        float modelW = rotated ? 1.6f : 1f;
        float modelH = rotated ? 1f : 1.6f;
        float margin = dp(10f) * 2f;
        // Uses the smaller of the width and height fits so the whole course shows, but never less
        // than 1 pixel per unit.
        scale = Math.max(1f, Math.min((width - margin) / modelW, (height - margin) / modelH));
        float left = GridMath.centeredStart(modelW, scale, width, 2f);
        float top = dp(44f) + (height - modelH * scale) / 2f;
        worldMatrix.reset();
        if (rotated) {
            // This matrix sends world (x, y) to (1.6 - y, x), so the course length runs left to
            // right, with y 1.6 at the left, and world x runs down the screen. Scaling and
            // translating follow in that order.
            worldMatrix.setValues(new float[]{0f, -1f, 1.6f, 1f, 0f, 0f, 0f, 0f, 1f});
        }
        worldMatrix.postScale(scale, scale);
        worldMatrix.postTranslate(left, top);
        // Touch handling uses the inverse matrix, so it must be rebuilt whenever worldMatrix
        // changes.
        worldMatrix.invert(inverseMatrix);
    }
}
