package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;

// Stack Tower. One-tap tower builder.
//
//   - A block sweeps left/right above the stack. Tap to drop it.
//     - The overhanging part gets trimmed and becomes a falling debris chunk.
//     - The overlap becomes the new top block.
//     - No overlap -> game over, score = stack height.
//   - Once the stack is taller than 8 blocks the camera glides up with it.
//   - Sweep speed grows with stack height.
//   - The sky darkens as you climb; clouds near the ground, twinkling stars.
//   - Per-block hue shift so the tower is a rainbow.
//   - Sink + highlight on placement, gold ring and "+1" popup on a perfect
//     drop, spinning debris, screen shake on game over.
public final class StackTowerView extends BaseBoardView {

    // Fixed simulation step (1/120 s).
    private static final float DT = 0.008333334f;

    // ---- Block geometry ----

    // [startX, width] for each landed block.
    public final ArrayList<float[]> blocks = new ArrayList<>();

    public float blockWidth;          // current swinger width
    public float scrollX;             // current swinger left edge
    public float scrollDirection = 1f;

    // Camera offset; rises with the stack.
    public float scrollY;

    public float elapsedTime;

    // ---- Debris ----

    private static final int MAX_DEBRIS = 6;
    public final float[] debrisX = new float[MAX_DEBRIS];
    public final float[] debrisY = new float[MAX_DEBRIS];
    public final float[] debrisWidth = new float[MAX_DEBRIS];
    public final float[] debrisVelocityY = new float[MAX_DEBRIS];
    public final float[] debrisSpin = new float[MAX_DEBRIS];
    public final float[] debrisTimer = new float[MAX_DEBRIS];
    public final int[] debrisColor = new int[MAX_DEBRIS];
    public int debrisIndex;
    {
        // A timer of 2 or more marks a debris slot as idle, so every slot starts idle.
        for (int i = 0; i < debrisTimer.length; i++) debrisTimer[i] = 9f;
    }

    /**
     * Starting far in the past keeps the sink effect at zero until the first drop: 1 - (0 + 9) /
     * 0.22 is below 0.
     */
    public float lastDropTime = -9f;

    // Reused HSV buffer for blockColor(); only the hue changes.
    public final float[] hsvBuffer = { 0f, 0.55f, 0.95f };

    public boolean perfectAlign;

    /** Drops are taken; false once a drop has missed, until a new game or a continue. */
    public boolean inputLocked = true;
    /** The swinger that missed, {left, width}; null while the game runs. */
    public float[] pendingBlock;

    public StackTowerView(GameActivity activity) { super(activity); }

    // ---- Lifecycle ----

    @Override public final boolean isInteractive() { return true; }
    @Override public final boolean hasBlocks() { return !blocks.isEmpty(); }

    @Override public final void reset() {
        blocks.clear();
        float base = getWidth() * 0.6f;
        float baseStart = (getWidth() - base) / 2f;
        blocks.add(new float[]{ baseStart, base });
        blockWidth = base;
        scrollX = 0f;
        scrollDirection = 1f;
        scrollY = 0f;
        elapsedTime = 0f;
        lastDropTime = -9f;
        for (int i = 0; i < debrisTimer.length; i++) debrisTimer[i] = 9f;
        inputLocked = true;
        pendingBlock = null;
    }

    @Override public final void updateBlockOffset() {
        float[] last = (float[]) CollectionUtil.elementAt(1, blocks);
        blockWidth = last[1];
        // The next swinger starts at the edge it moves away from: the left edge when heading
        // right, the right edge when heading left.
        scrollX = scrollDirection > 0 ? 0f : getWidth() - blockWidth;
        inputLocked = true;
        pendingBlock = null;
    }

    /** A block landed at {@code index}: the tower's height is the score. */
    public final void onBlockPlaced(int index) {
        setScore(index);
    }

    @Override public final void update() {
        elapsedTime += DT;
        for (int i = 0; i < debrisTimer.length; i++) {
            // A debris slot is only simulated for its first 2 seconds after spawnDebris resets its
            // timer.
            if (debrisTimer[i] < 2f) {
                debrisTimer[i] += DT;
                debrisVelocityY[i] = CollectionUtil.approach(getHeight(), 2.4f, DT, debrisVelocityY[i]);
                debrisY[i] += debrisVelocityY[i] * DT;
            }
        }
        // Sweep speed ramps with stack height, capped.
        float speed = getWidth() * (0.55f + Math.min(0.90f, blocks.size() * 0.025f));
        scrollX = CollectionUtil.approach(scrollDirection, speed, DT, scrollX);
        // Clamping to the edge and flipping direction keeps the whole swinger on screen.
        if (scrollX + blockWidth > getWidth()) {
            scrollX = getWidth() - blockWidth;
            scrollDirection = -1f;
        } else if (scrollX < 0f) {
            scrollX = 0f;
            scrollDirection = 1f;
        }
        int visibleTopIdx = 8;
        // The camera only rises past 8 blocks. For example, 12 blocks gives a target of 4 * 28 dp
        // = 112 dp.
        float targetY = Math.max(0f, (blocks.size() - visibleTopIdx) * dpToPx(28f));
        // Each update closes 5% of the remaining gap, so the camera eases instead of jumping.
        scrollY += (targetY - scrollY) * Math.min(1f, 0.050000004f);
    }

    @Override public final void handleTouch(MotionEvent e) {
        // Only a finger-down counts, and only while inputLocked is true.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || !inputLocked) return;
        float[] top = (float[]) CollectionUtil.elementAt(1, blocks);
        float overlapLeft = Math.max(top[0], scrollX);
        float overlapRight = Math.min(top[0] + top[1], scrollX + blockWidth);
        float blockH = dpToPx(28f);

        // The base block is not scored, so the score is the block count minus one.
        int placedHeight = blocks.size() - 1;
        float baseY = getHeight() - dpToPx(24f) + scrollY;
        // This is the same row the swinger is drawn at in drawFrame.
        float placeY = baseY - blockH * (blocks.size() + 1);
        // An overlap of 2 dp or less counts as a miss, so slivers of near-zero width never land.
        if (overlapRight - overlapLeft <= dpToPx(2f)) {
            // Whole-block miss. Entire active block becomes a downward-falling debris.
            spawnDebris(scrollX, placeY, blockWidth, scrollDirection > 0 ? 1f : -1f, blockColor(blocks.size()));
            inputLocked = false;
            pendingBlock = new float[]{ scrollX, blockWidth };
            shake.magnitude = dpToPx(7f);
            shake.duration = 0.35f;
            effects.burst(scrollX + blockWidth / 2f, placeY + blockH / 2f, 200f, blockColor(blocks.size()), 18);
            endGame(formatString(new Object[] {}, com.al.mansi.studio.winx2.launcher.two.R.string.game_over), placedHeight,
                    formatString(new Object[] { placedHeight }, com.al.mansi.studio.winx2.launcher.two.R.string.game_height));
            return;
        }

        // Left edges within 4 dp snap to the top block's full span, so a perfect drop never
        // shrinks the tower.
        if (Math.abs(scrollX - top[0]) < dpToPx(4f)) {
            // PERFECT — snap to base, FX burst + floating popup, no debris.
            overlapLeft = top[0];
            overlapRight = top[0] + top[1];
            playSound(SoundEffect.MATCH);
            perfectAlign = true;
            effects.showText((overlapLeft + overlapRight) / 2f, placeY - dpToPx(28f) * 0.5f,
                    "+1", 0xFFFFD24A);
            effects.burst(overlapLeft, placeY + dpToPx(28f) / 2f, 140f, 0xFFFFFFFF, 8);
            effects.burst(overlapRight, placeY + dpToPx(28f) / 2f, 140f, 0xFFFFFFFF, 8);
        } else {
            playSound(SoundEffect.THUNK);
            perfectAlign = false;
            int color = blockColor(blocks.size());
            // Each side that overhangs becomes debris. The left piece spins with -1 and the right
            // piece with +1.
            if (scrollX < overlapLeft) spawnDebris(scrollX, placeY, overlapLeft - scrollX, -1f, color);
            if (scrollX + blockWidth > overlapRight)
                spawnDebris(overlapRight, placeY, scrollX + blockWidth - overlapRight, 1f, color);
            effects.burst(scrollX < overlapLeft ? overlapLeft : overlapRight,
                    placeY + dpToPx(28f) / 2f, 90f, color, 6);
            // "+1" floating label — every drop counts toward the score.
            effects.showText((overlapLeft + overlapRight) / 2f, placeY - dpToPx(28f) * 0.5f,
                    "+1", 0xFFFFFFFF);
        }
        // This restarts the 0.22 s sink and highlight decay used in drawFrame.
        lastDropTime = elapsedTime;

        float newWidth = overlapRight - overlapLeft;
        blocks.add(new float[]{ overlapLeft, newWidth });
        // The next swinger inherits the trimmed width, so misses narrow every later block.
        blockWidth = newWidth;
        scrollX = scrollDirection > 0 ? 0f : getWidth() - blockWidth;
        onBlockPlaced(blocks.size() - 1);
        performHapticFeedback(3);
    }

    // ================= Drawing =================

    @Override public final void drawFrame(Canvas canvas) {
        ArrayList<float[]> blocks = this.blocks;
        // reset() sizes the base from getWidth(), so it waits until the view has been laid out.
        if (blocks.isEmpty()) {
            if (getWidth() > 0) {
                reset();
            }
            return;
        }

        int w = getWidth(), h = getHeight();
        boolean dark = isDark();
        float blockH = dpToPx(28f);
        float baseY = h - dpToPx(24f) + scrollY;

        int skyTop = dark ? 0xFF0B1030 : 0xFF6FBDF2;
        int skyBottom = dark ? 0xFF2E2358 : 0xFFFFE2C2;
        shapeDrawer.drawGradient(canvas, w, h, skyTop, skyBottom);

        // Light sky fades toward night as we climb; fully dark ~3 screens up.
        float skyT = dark ? 1f : Math.min(1f, scrollY / (h * 3f));
        if (skyT < 1f && !dark) {
            cachedManager.setShader(null);
            cachedManager.setColor(Easing.applyAlpha(skyT * 0.85f, 0xFF0B1030));
            canvas.drawRect(0f, 0f, w, h, cachedManager);
        }

        cachedManager.setShader(null);
        cachedManager.setStyle(Paint.Style.FILL);

        // Twinkling stars; in light mode they fade in as the sky darkens.
        float starAlpha = dark ? 1f : Math.max(0f, skyT * 1.4f - 0.3f);
        if (starAlpha > 0f) {
            long ms = SystemClock.uptimeMillis();
            for (int i = 0; i < 40; i++) {
                // Positions come only from the index, so each star stays in place from frame to
                // frame.
                float sx = ((i * 7919) % 997) / 997f * w;
                float sy0 = ((i * 104729) % 991) / 991f * h;
                // Stars drift at 0.15 of the camera speed and wrap vertically within the screen.
                float sy = (sy0 + scrollY * 0.15f) % h;
                // Alpha swings between 0.35 and 1.0. One cycle lasts 400 ms * 2π, about 2.5 s.
                float twinkle = 0.35f + 0.65f * (0.5f + 0.5f * (float) Math.sin(i * 1.7 + ms / 400.0));
                cachedManager.setColor(Easing.applyAlpha(twinkle * starAlpha, 0xFFFFFFFF));
                canvas.drawCircle(sx, sy, dpToPx(1f + (i % 3) * 0.6f), cachedManager);
            }
        }

        // Clouds near the ground; they scroll out of view as the camera rises.
        if (scrollY < h * 2f) {
            cachedManager.setColor(dark ? 0xFF3A3F6E : 0xFFF4FBFF);
            for (int i = 0; i < 3; i++) {
                float cx = CollectionUtil.wave(i, 0.33f, 0.2f, w);
                float cy0 = CollectionUtil.wave(i % 2, 0.2f, 0.25f, h);
                // Clouds sink at half the camera speed, which gives a parallax effect.
                float cy = cy0 + scrollY * 0.5f;
                float ch = dpToPx((i % 2) * 6 + 16);
                canvas.drawCircle(cx, cy, ch, cachedManager);
                float puffY = cy + ch * 0.3f;
                canvas.drawCircle(cx + ch, puffY, ch * 0.75f, cachedManager);
                canvas.drawCircle(cx - ch, puffY, ch * 0.7f, cachedManager);
                float halfW = ch * 1.6f;
                rect.set(cx - halfW, cy + ch * 0.25f, cx + halfW, cy + ch * 0.95f);
                canvas.drawRoundRect(rect, ch * 0.4f, ch * 0.4f, cachedManager);
            }
        }

        // Ground
        float groundY = baseY;
        // The ground is drawn only while its top is less than 40 dp below the bottom edge.
        if (groundY < h + dpToPx(40f)) {
            cachedManager.setColor(dark ? 0xFF1F3B3A : 0xFF5FBF6A);
            canvas.drawRect(0, groundY, w, h + dpToPx(40f), cachedManager);
            cachedManager.setColor(dark ? 0xFF2A4F4C : 0xFF7ED38A);
            canvas.drawRect(0, groundY, w, groundY + dpToPx(5f), cachedManager);
        }

        // Decay time (seconds) for the "just-placed block sinks in" effect.
        final float bounceMs = 0.22f;
        // The value falls linearly from 1 to 0 over 0.22 s. For example, 0.11 s after a drop it is
        // 0.5.
        float bounce = Math.max(0f, 1f - (elapsedTime - lastDropTime) / bounceMs);
        for (int i = 0; i < blocks.size(); i++) {
            float[] b = blocks.get(i);
            float bTopY = baseY - (i + 1) * blockH;
            // Rows fully above or below the screen are culled.
            if (bTopY > h || bTopY < -blockH) continue;
            int color = blockColor(i);
            // The most-recently-placed block gets the sink + glow treatment.
            boolean isLatest = i == blocks.size() - 1 && i > 0;
            rect.set(b[0], bTopY, b[0] + b[1], bTopY + blockH - dpToPx(1f));
            if (isLatest && bounce > 0f) {
                rect.top = CollectionUtil.approach(blockH, 0.12f, bounce, rect.top);
            }
            shapeDrawer.drawBlock(canvas, rect, dpToPx(5f), color, true);
            if (isLatest && bounce > 0f) {
                // Soft white highlight that decays — "landed & settled".
                int overlay = Easing.applyAlpha((perfectAlign ? 0.7f : 0.4f) * bounce, 0xFFFFFFFF);
                cachedManager.setColor(overlay);
                canvas.drawRoundRect(rect, dpToPx(5f), dpToPx(5f), cachedManager);
                if (perfectAlign) {
                    // Expanding gold ring for perfect placements.
                    float ringInset = -dpToPx(14f) * (1f - bounce);
                    // A negative inset grows the rect outward, up to 14 dp as the bounce reaches
                    // 0. The next block's rect.set overwrites it.
                    rect.inset(ringInset, ringInset);
                    cachedManager.setStyle(Paint.Style.STROKE);
                    cachedManager.setStrokeWidth(dpToPx(3f));
                    cachedManager.setColor(Easing.applyAlpha(bounce, 0xFFFFD24A));
                    canvas.drawRoundRect(rect, dpToPx(8f), dpToPx(8f), cachedManager);
                    // The paint is shared, so the fill style is restored for later draws.
                    cachedManager.setStyle(Paint.Style.FILL);
                }
            }
        }

        // Swinger
        if (inputLocked || pendingBlock == null) {
            float swingY = baseY - (blocks.size() + 1) * blockH;
            rect.set(scrollX, swingY, scrollX + blockWidth, swingY + blockH - dpToPx(1f));
            int activeColor = blockColor(blocks.size());
            shapeDrawer.drawBlock(canvas, rect, dpToPx(5f), activeColor, true);
        }

        // Debris
        for (int i = 0; i < debrisTimer.length; i++) {
            if (debrisTimer[i] >= 2f) continue;
            // debrisY is stored relative to baseY, so falling pieces move with the camera.
            float screenY = baseY + debrisY[i];
            // Pieces more than three block heights below the screen are not drawn, but they keep
            // updating until their timer hits 2.
            if (screenY > h + blockH * 3f) continue;
            // Spin grows with time alive.
            float spin = debrisSpin[i] * debrisTimer[i] * 140f;
            canvas.save();
            canvas.rotate(spin, debrisX[i] + debrisWidth[i] / 2f, screenY + blockH / 2f);
            rect.set(debrisX[i], screenY, debrisX[i] + debrisWidth[i], screenY + blockH - dpToPx(1f));
            shapeDrawer.drawBlock(canvas, rect, dpToPx(5f), debrisColor[i], false);
            canvas.restore();
        }

        // Score
        String txt = String.valueOf(blocks.size() - 1);
        shapeDrawer.drawText(canvas, txt, w / 2f, dpToPx(40f), dpToPx(38f), 0xFFFFFFFF);
    }

    // Hue per block — shifts 9 degrees per block.
    public final int blockColor(int idx) {
        // Hue starts at 200 and wraps at 360, repeating every 40 blocks. For example, index 20
        // gives hue 20.
        float h = ((200 + idx * 9) % 360);
        hsvBuffer[0] = h;
        return Color.HSVToColor(hsvBuffer);
    }

    public final void spawnDebris(float x, float y, float width, float dir, int color) {
        int slot = debrisIndex;
        // This is a ring of 6 slots. A seventh piece reuses the oldest slot even if that piece is
        // still falling.
        debrisIndex = (debrisIndex + 1) % debrisTimer.length;
        debrisX[slot] = x;
        // The y value is stored relative to the current baseY, matching how drawFrame adds baseY
        // back.
        debrisY[slot] = y - (getHeight() - dpToPx(24f) + scrollY);
        debrisWidth[slot] = width;
        debrisVelocityY[slot] = 0f;
        debrisSpin[slot] = dir;
        debrisTimer[slot] = 0f;
        debrisColor[slot] = color;
    }
}
