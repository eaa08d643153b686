/*
 * Runs a tap-to-throw game on a spinning wheel. onUpdate advances the wheel, a flying peg and the
 * fail and stage-clear timers by one step per tick; drawGame renders only from those fields;
 * onGameTouch starts a throw. Each tick handles only the first active state, in the order clearing
 * (matchTimer above 0), failure, flight. throwProgress and failProgress hold -1 when idle. A peg
 * landing within a small angle of a stuck peg starts failure, and using every throw advances the
 * stage, after which resetRound builds the next wheel.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

public final class ThrowGameView extends GameView {
    /**
     * Angles in degrees of stuck pegs in the wheel's own frame; each is drawn at wheelAngle plus
     * its value and checked against every landing.
     */
    public final ArrayList pegAngles = new ArrayList();
    /**
     * Set to 0.08 on a hit and lowered one step per tick to 0; drawGame lifts the wheel by dp(40)
     * times this, so a hit jolts it up about 3.2 dp.
     */
    public float bounce;
    /**
     * Built in drawGame from the current radius and cleared in onSizeChanged, so a resize rebuilds
     * it.
     */
    public RadialGradient metalShader;
    public RadialGradient backgroundShader;
    public final Paint strokePaint = new Paint(1);
    /**
     * Pegs left to throw this stage; each stuck peg lowers it by one.
     */
    public int remainingThrows;
    /**
     * Zero-based count of cleared stages; it is shown plus one and passed to setScore.
     */
    public int stage;
    public float wheelAngle;
    public float wheelSpeed;
    /**
     * 0 keeps a constant speed, while 1 and 2 vary it over elapsed; resetRound picks 0 only before
     * stage 2.
     */
    public int wobbleMode;
    public int wobbleDirection;
    /**
     * -1 when no peg is flying, otherwise the fraction of flight from 0 to 1.
     */
    public float throwProgress = -1.0f;
    public float failProgress = -1.0f;
    /**
     * +1 or -1, the side the rejected peg drifts and spins toward.
     */
    public float wrongSpin;
    /**
     * Counts down from 0.8 after a stage's last throw; while above 0 the wheel grows, fades and
     * sheds its pegs.
     */
    public float matchTimer;
    /**
     * Time since resetRound; only getWheelVelocity reads it.
     */
    public float elapsed;
    public final Random random = new Random();
    public boolean lastDarkMode;

    public ThrowGameView(GameActivity gameActivity) {
        super(gameActivity, null);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override // GameView
    public final void drawGame(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        boolean isDarkMode = isDarkTheme();
        int lane1Color = isDarkMode ? -14735560 : -2300177;
        int lane2Color = isDarkMode ? -14998990 : -2892056;
        float laneHeight = dp(58.0f);
        Paint paint = this.fillPaint;
        paint.setShader(null);
        // Rounding up adds a partial lane so the stripes reach the bottom: a 1000 px view with 150
        // px lanes gets 7 lanes covering 1050 px.
        int laneCount = (int) Math.ceil(height / laneHeight);
        float max = Math.max(1.0f, dp(1.5f));
        this.strokePaint.setStrokeWidth(max);
        for (int i = 0; i < laneCount; i++) {
            float y = i * laneHeight;
            paint.setColor((i & 1) == 0 ? lane1Color : lane2Color);
            canvas.drawRect(0.0f, y, width, laneHeight + y, paint);
            this.strokePaint.setColor(isDarkMode ? -15591386 : -4602157);
            canvas.drawLine(0.0f, y, width, y, this.strokePaint);
            this.strokePaint.setColor(isDarkMode ? 352321535 : -2130706433);
            canvas.drawLine(0.0f, dp(1.5f) + y, width, dp(1.5f) + y, this.strokePaint);
            // Each seam sits at the fractional part of i·0.37 + 0.18 of the width, so lane 2 gets
            // 0.92 and lane 3 wraps 1.29 to 0.29.
            float strokeWidth = (((i * 0.37f) + 0.18f) % 1.0f) * width;
            this.strokePaint.setColor(isDarkMode ? -15591386 : -4602157);
            canvas.drawLine(strokeWidth, y, strokeWidth, y + laneHeight, this.strokePaint);
            paint.setColor(isDarkMode ? -12958632 : -6312517);
            float leftBoltX = strokeWidth - dp(7.0f);
            float boltY = (laneHeight / 2.0f) + y;
            canvas.drawCircle(leftBoltX, boltY, dp(2.2f), paint);
            canvas.drawCircle(strokeWidth + dp(7.0f), boltY, dp(2.2f), paint);
        }
        // The start color depends on the theme, so a theme switch rebuilds the gradient.
        if (this.backgroundShader == null || this.lastDarkMode != isDarkMode) {
            this.lastDarkMode = isDarkMode;
            this.backgroundShader = new RadialGradient(getCenterX(), getPegBaseY(), Math.max(1.0f, getRadius() * 2.6f), isDarkMode ? 1090509216 : 1895825407, 16777215, Shader.TileMode.CLAMP);
        }
        paint.setColor(-16777216);
        paint.setShader(this.backgroundShader);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        paint.setShader(null);
        float radius = getRadius();
        float centerX = getCenterX();
        float pegBaseY = getPegBaseY();
        float bounce = this.bounce;
        float wheelY = pegBaseY - (dp(40.0f) * bounce);
        // During clearing, t = (0.8 - matchTimer) / 0.8 rises from 0 to 1, and the wheel scales by
        // 1 + 0.4·ease(t).
        float scale = this.matchTimer > 0.0f ? Easing.ease((0.8f - this.matchTimer) / 0.8f) * 0.4f + 1.0f : 1.0f;
        // Alpha follows matchTimer: 0.8 gives 255 and 0.4 gives 127.
        int alpha = this.matchTimer > 0.0f ? (int) (Math.max(0.0f, this.matchTimer / 0.8f) * 255.0f) : 255;
        // Centered at 0,0 because it is drawn only after the canvas moves to the wheel center, so
        // one shader serves any wheel position.
        if (this.metalShader == null) {
            int[] metalColors = new int[3];
            metalColors[0] = -600154;
            metalColors[1] = -1523834;
            metalColors[2] = -3566500;
            this.metalShader = new RadialGradient(0.0f, 0.0f, radius, metalColors, new float[]{0.0f, 0.7f, 1.0f}, Shader.TileMode.CLAMP);
        }
        RectF rectF = this.tempRect;
        // Fade the wheel out through an offscreen layer while the stage-clear animation runs
        if (alpha < 255) {
            // Spread peaks at 1.2·radius, putting peg tips near 2.82·radius, and the layer reaches
            // 1.62·2.4 ≈ 3.89·radius to hold them.
            float layerRadius = (getPegLength() + radius) * 2.4f;
            rectF.set(centerX - layerRadius, wheelY - layerRadius, centerX + layerRadius, wheelY + layerRadius);
            // Paired with the restore under the same alpha test after the label, so saves and
            // restores match.
            canvas.saveLayerAlpha(rectF, alpha);
        }
        paint.setShader(null);
        paint.setColor(855638016);
        canvas.drawCircle(radius * 0.05f + centerX, wheelY + (radius * 0.1f), (radius * scale) * 1.02f, paint);
        // Shaft width, at least 3 dp, is also used for the waiting peg and its trail.
        float max3 = Math.max(dp(3.0f), radius * 0.045f);
        ArrayList pegAngles = this.pegAngles;
        int size = pegAngles.size();
        int pegIndex = 0;
        // Pegs are drawn before the wheel body so, in normal play, the disc hides their inner ends
        // at 0.8·radius.
        while (pegIndex < size) {
            float floatValue = (Float) pegAngles.get(pegIndex);
            pegIndex++;
            double radians = Math.toRadians(this.wheelAngle + floatValue);
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            // Pushes pegs outward, from 0 at matchTimer 0.8 to 1.2·radius as it nears 0.
            float spread = this.matchTimer > 0.0f ? (0.8f - this.matchTimer) * radius * 1.5f : 0.0f;
            float innerRadius = (radius * 0.8f) + spread;
            float pegLength = getPegLength() + radius + spread;
            drawPeg(canvas, (cos * innerRadius) + centerX, (sin * innerRadius) + wheelY, (cos * pegLength) + centerX, (sin * pegLength) + wheelY, max3, -16059);
        }
        canvas.save();
        canvas.translate(centerX, wheelY);
        canvas.scale(scale, scale);
        paint.setColor(-10864864);
        canvas.drawCircle(0.0f, radius * 0.05f, radius, paint);
        paint.setColor(-8762582);
        canvas.drawCircle(0.0f, 0.0f, radius, paint);
        // Rotation comes after the base circles, so only the face, rings, highlights and bolts
        // turn.
        canvas.rotate(this.wheelAngle);
        paint.setShader(this.metalShader);
        canvas.drawCircle(0.0f, 0.0f, radius * 0.9f, paint);
        paint.setShader(null);
        this.strokePaint.setStrokeWidth(Math.max(1.0f, dp(1.0f)));
        this.strokePaint.setColor(864705070);
        for (int i5 = 1; i5 < 7; i5++) {
            canvas.drawCircle(radius * 0.015f * i5, 0.0f, LayoutFactory.scaledSum(i5, 0.12f, 0.04f, radius), this.strokePaint);
        }
        int[] ringColors = {0xFFD93A3A, 0xFFF4EFE2, 0xFFD93A3A, 0xFFF4EFE2, 0xFFFFC93C};
        float[] ringRadii = {0.74f, 0.6f, 0.46f, 0.32f, 0.18f};
        // Drawn from largest to smallest radius so each ring stays visible around the next.
        for (int i6 = 0; i6 < 5; i6++) {
            paint.setColor(ringColors[i6]);
            canvas.drawCircle(0.0f, 0.0f, ringRadii[i6] * radius, paint);
        }
        this.strokePaint.setColor(1439274076);
        this.strokePaint.setStrokeWidth(Math.max(1.0f, dp(1.5f)));
        canvas.drawLine(-radius * 0.5f, -radius * 0.2f, -radius * 0.2f, -radius * 0.42f, this.strokePaint);
        canvas.drawLine(radius * 0.15f, radius * 0.5f, radius * 0.45f, radius * 0.3f, this.strokePaint);
        this.strokePaint.setStrokeWidth(max3);
        // Six bolts every 60° at 0.95·radius, inside the rotated frame so they turn with the face.
        for (int i7 = 0; i7 < 6; i7++) {
            double radians2 = Math.toRadians(i7 * 60);
            float cos2 = (float) Math.cos(radians2) * radius * 0.95f;
            float sin2 = (float) Math.sin(radians2) * radius * 0.95f;
            this.renderer.drawDisc(canvas, cos2, sin2, radius * 0.04f, -6642510, false);
        }
        canvas.restore();
        // The stage number hides while matchTimer is in (0, 0.4], the second half of the
        // countdown.
        if (this.matchTimer <= 0.0f || this.matchTimer > 0.4f) {
            String valueOf = String.valueOf(this.stage + 1);
            this.renderer.drawLabel(canvas, valueOf, centerX, wheelY, radius * 0.3f, -1);
        }
        if (alpha < 255) {
            canvas.restore();
        }
        // The waiting peg's lower end is 0.25·height below the stuck-peg tips but never within 60
        // dp of the bottom; its drawn length is pegLength plus 0.2·radius.
        float maxPegY = height - dp(60.0f);
        float pegTipY = getPegLength() + (getRadius() + getPegBaseY());
        float min = Math.min(maxPegY, (height * 0.25f) + pegTipY);
        float pegTop = min - getPegLength() - radius * 0.2f;
        float offsetY;
        float offsetX;
        float rotation;
        if (this.throwProgress >= 0.0f) {
            // At throwProgress 1 this brings the peg's top to 0.8·radius below pegBaseY, where
            // stuck pegs begin, which is the 90° landing point.
            float travel = radius * 0.8f + getPegBaseY() - pegTop;
            offsetY = this.throwProgress * travel;
            offsetX = 0.0f;
            rotation = 0.0f;
        } else if (this.failProgress >= 0.0f) {
            float travel = radius * 0.8f + getPegBaseY() - pegTop;
            float fail = this.failProgress;
            offsetY = LayoutFactory.productSum(fail, height, 0.6f, travel);
            // Near failProgress 0.7, when game over shows, the peg has drifted 0.21·width and
            // turned 378°.
            float spin = this.wrongSpin * fail;
            offsetX = spin * width * 0.3f;
            rotation = spin * 540.0f;
        } else {
            offsetY = 0.0f;
            offsetX = 0.0f;
            rotation = 0.0f;
        }
        if (this.remainingThrows > 0 || this.failProgress >= 0.0f) {
            canvas.save();
            canvas.translate(centerX + offsetX, ((min + pegTop) / 2.0f) + offsetY);
            canvas.rotate(rotation);
            float halfLength = (min - pegTop) / 2.0f;
            if (this.throwProgress >= 0.0f) {
                paint.setColor(822083583);
                rectF.set(-max3, halfLength, max3, (getPegLength() * 0.8f) + halfLength);
                canvas.drawRoundRect(rectF, max3, max3, paint);
            }
            // The disc end at +halfLength is the end away from the wheel, as for stuck pegs, whose
            // disc is at their outer end.
            drawPeg(canvas, 0.0f, -halfLength, 0.0f, halfLength, max3, this.failProgress >= 0.0f ? -1750963 : -16059);
            canvas.restore();
        }
        float throwSize = Math.min(dp(5.0f), height / 60.0f);
        // One icon per remaining throw; row 0 is highlighted only while no peg flies, marking the
        // peg ready to throw.
        for (int i8 = 0; i8 < this.remainingThrows; i8++) {
            float rowY = MathUtil.lift(i8, throwSize, 3.4f, height - dp(28.0f));
            boolean z = i8 == 0 && this.throwProgress < 0.0f;
            paint.setColor(z ? -1728053248 : 1073741824);
            rectF.set(dp(24.0f) + throwSize, rowY - (throwSize * 0.35f), (throwSize * 4.2f) + dp(24.0f), (throwSize * 0.35f) + rowY);
            canvas.drawRoundRect(rectF, throwSize * 0.35f, throwSize * 0.35f, paint);
            this.renderer.drawDisc(canvas, dp(24.0f), rowY, throwSize, z ? -16059 : -4676998, false);
        }
        // Sits 80 dp from the left in landscape and centered otherwise; the panel is the text
        // width plus 16 dp on each side.
        float titleX = width > height ? dp(80.0f) : width / 2.0f;
        String title = formatString(new Object[]{Integer.valueOf(this.stage + 1)}, com.al.mansi.studio.winx2.launcher.two.R.string.g_targetthrow_stage);
        // Set before measuring so the width matches the 18 dp label.
        this.renderer.textPaint.setTextSize(dp(18.0f));
        float measureText = this.renderer.textPaint.measureText(title) / 2.0f;
        float halfWidth = measureText + dp(16.0f);
        rectF.set(titleX - halfWidth, dp(10.0f), halfWidth + titleX, dp(50.0f));
        float cornerRadius = dp(10.0f);
        this.renderer.drawPanel(canvas, rectF, cornerRadius, -6658760, true);
        float titleY = dp(29.0f);
        float titleSize = dp(18.0f);
        this.renderer.drawLabel(canvas, title, titleX, titleY, titleSize, -2848);
    }

    @Override
    public final void onStart() {
        // resetRound leaves stage alone, so it is zeroed here for a new game.
        this.stage = 0;
        resetRound();
    }

    @Override
    public final void onStop() {
        // Clears any flight and makes isGameOver false.
        this.throwProgress = -1.0f;
        this.failProgress = -1.0f;
    }

    @Override
    public final void onUpdate() {
        // Every timer moves by this step, so clearing lasts about 96 ticks and failure passes 0.7
        // after about 84.
        this.elapsed += 0.008333334f;
        this.bounce = Math.max(0.0f, this.bounce - 0.008333334f);
        // Clearing freezes the wheel and the throw; when it ends, resetRound builds the next
        // stage, which was raised already.
        if (this.matchTimer > 0.0f) {
            this.matchTimer -= 0.008333334f;
            if (this.matchTimer <= 0.0f) {
                resetRound();
                return;
            }
            return;
        }
        if (this.failProgress >= 0.0f) {
            // The wheel keeps turning at 30% speed; past 0.7 the game-over screen gets the stage
            // count as score and in its text.
            this.failProgress += 0.008333334f;
            this.wheelAngle += 0.008333334f * getWheelVelocity() * 0.3f;
            if (this.failProgress > 0.7f) {
                int i = this.stage;
                showGameOver(formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_over), i, formatString(new Object[]{Integer.valueOf(this.stage)}, com.al.mansi.studio.winx2.launcher.two.R.string.g_targetthrow_result));
                return;
            }
            return;
        }
        // Java's % keeps the sign, so wheelAngle stays within (-360, 360) and may be negative.
        this.wheelAngle = (this.wheelAngle + (getWheelVelocity() * 0.008333334f)) % 360.0f;
        if (this.throwProgress >= 0.0f) {
            // Flight lasts 14 ticks: 13 steps reach about 0.985 and the 14th passes 1.
            this.throwProgress += 0.07575758f;
            if (this.throwProgress >= 1.0f) {
                this.throwProgress = -1.0f;
                // Angle on the wheel where the thrown peg lands
                float f = (90.0f - this.wheelAngle) % 360.0f;
                // wheelAngle 200 gives -110, raised to 250; 200 + 250 = 450, the same as 90°, the
                // bottom of the wheel.
                if (f < 0.0f) {
                    f += 360.0f;
                }
                float tipRadius = getRadius() * 0.085f;
                float radius = getRadius();
                // Twice the angle the 0.085·radius tip disc subtends at 1.62·radius, plus 20%:
                // asin(0.085/1.62) ≈ 3.0°, so about 7.2° at any size; min keeps the asin argument
                // at most 1.
                float minGap = (float) Math.toDegrees(Math.asin(Math.min(1.0, tipRadius / (getPegLength() + radius))) * 2.0) * 1.2f;
                ArrayList pegAngles = this.pegAngles;
                int size = pegAngles.size();
                int index = 0;
                while (index < size) {
                    float floatValue = (Float) pegAngles.get(index);
                    index++;
                    // Folds the difference into 0..180: a peg at 10° and a landing at 350° give
                    // -340, then 20.
                    float diff = (floatValue - f) % 360.0f;
                    if (diff < 0.0f) {
                        diff += 360.0f;
                    }
                    float abs = Math.abs(diff);
                    if (abs > 180.0f) {
                        abs = 360.0f - abs;
                    }
                    // On a near miss the throw fails: a random drift side is picked, the screen
                    // shakes 6 dp for 0.3 and sparks burst at the tip.
                    if (abs < minGap) {
                        this.failProgress = 0.0f;
                        this.wrongSpin = this.random.nextBoolean() ? 1.0f : -1.0f;
                        playSound(SoundEffect.WRONG);
                        AnimationState shake = this.shake;
                        shake.magnitude = dp(6.0f);
                        shake.duration = 0.3f;
                        particles.burst(getCenterX(), getPegBaseY() + getRadius() + getPegLength(), 160.0f, -38037, 14);
                        return;
                    }
                }
                // Kept in [0, 360).
                pegAngles.add(Float.valueOf(f));
                int throwsLeft = this.remainingThrows - 1;
                this.remainingThrows = throwsLeft;
                this.bounce = 0.08f;
                playSound(SoundEffect.THUNK);
                particles.burst(getCenterX(), getRadius() + getPegBaseY(), 90.0f, -2514842, 6);
                // The last throw raises stage and score and starts the 0.8 countdown; pegs stay
                // until resetRound runs.
                if (throwsLeft == 0) {
                    int nextStage = this.stage + 1;
                    this.stage = nextStage;
                    setScore(nextStage);
                    this.matchTimer = 0.8f;
                    playSound(SoundEffect.MATCH);
                    particles.burst(getCenterX(), getPegBaseY(), 240.0f, -16059, 28);
                    particles.burst(getCenterX(), getPegBaseY(), 180.0f, -2514842, 14);
                    particles.floatText(getCenterX(), (getPegBaseY() - getRadius()) - dp(10.0f), "+1", -16059);
                }
            }
        }
    }

    @Override
    public final boolean isGameOver() {
        // True from a collision until resetRound or onStop resets failProgress to -1.
        return this.failProgress >= 0.0f;
    }

    @Override
    public final void onGameTouch(MotionEvent motionEvent) {
        // Only ACTION_DOWN (0) starts a throw, and only while playing, with no flight, failure or
        // clearing active and throws left.
        if (motionEvent.getActionMasked() != 0 || !this.playing || this.throwProgress >= 0.0f || this.failProgress >= 0.0f || this.matchTimer > 0.0f || this.remainingThrows <= 0) {
            return;
        }
        this.throwProgress = 0.0f;
        playSoundWithVolume(SoundEffect.WHOOSH, 0.6f);
    }

    @Override
    public final String getHintText() {
        return formatString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.g_targetthrow_hint);
    }

    public final float getCenterX() {
        return getWidth() / 2.0f;
    }

    public final float getPegBaseY() {
        // Wheel center height; the drawn wheel sits here minus the bounce lift.
        return getHeight() * 0.38f;
    }

    public final float getRadius() {
        // Smaller of 27% width and 20% height, at least 1 px so gradient radii stay positive:
        // 1080×1920 gives 291.6.
        return Math.max(1.0f, Math.min(getWidth() * 0.27f, getHeight() * 0.2f));
    }

    public final void drawPeg(Canvas canvas, float x, float y, float x2, float y2, float f, int i) {
        // Draws an outline 1.5 dp wider, then the lighter shaft, then a disc in color i at x2,y2.
        float f3 = f + dp(1.5f);
        this.strokePaint.setStrokeWidth(f3);
        this.strokePaint.setColor(-11906464);
        canvas.drawLine(x, y, x2, y2, this.strokePaint);
        this.strokePaint.setStrokeWidth(f);
        this.strokePaint.setColor(-3550756);
        canvas.drawLine(x, y, x2, y2, this.strokePaint);
        this.renderer.drawDisc(canvas, x2, y2, getRadius() * 0.085f, i, false);
    }

    public final float getPegLength() {
        // Puts a stuck peg's far end at 1.62·radius from the center.
        return getRadius() * 0.62f;
    }

    public final float getWheelVelocity() {
        // Signed by wobbleDirection; mode 1 swings up to 1.3× speed and reverses when
        // cos(1.1·elapsed) changes sign, mode 2 follows |sin(1.4·elapsed)|, and other modes stay
        // constant.
        switch (this.wobbleMode) {
            case 1:
                return this.wheelSpeed * this.wobbleDirection * ((float) Math.cos(this.elapsed * 1.1f)) * 1.3f;
            case 2:
                float f = this.wheelSpeed * this.wobbleDirection;
                return LayoutFactory.scaledSum((float) Math.abs(Math.sin(this.elapsed * 1.4f)), 0.9f, 0.45f, f);
            default:
                return this.wheelSpeed * this.wobbleDirection;
        }
    }

    public final void resetRound() {
        this.pegAngles.clear();
        this.throwProgress = -1.0f;
        this.failProgress = -1.0f;
        this.matchTimer = 0.0f;
        this.elapsed = 0.0f;
        // Stage 0 gives 6 throws, stage 3 gives 7, stage 12 and later 12.
        int min = Math.min(12, (this.stage / 2) + 6);
        this.remainingThrows = min;
        // Stuck pegs: none at stage 0, one at 1, two at 2 and 3, up to 5 from stage 8.
        int min2 = Math.min(5, (this.stage / 2) + (this.stage > 0 ? 1 : 0));
        float nextFloat = this.random.nextFloat() * 360.0f;
        for (int i2 = 0; i2 < min2; i2++) {
            // Even spacing from a random start with ±10° jitter keeps pegs at least 52° apart;
            // values above 360 are folded by the landing test.
            float f = ((i2 * 360.0f) / min2) + nextFloat;
            this.pegAngles.add(Float.valueOf((((this.random.nextFloat() - 0.5f) * 20.0f) + f)));
        }
        // 85 at stage 0, rising 11 per stage to 195 from stage 10.
        this.wheelSpeed = Math.min(110, this.stage * 11) + 85;
        this.wobbleMode = this.stage >= 2 ? this.random.nextInt(3) : 0;
        this.wobbleDirection = this.random.nextBoolean() ? 1 : -1;
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Both gradients depend on size, so they are dropped and rebuilt on the next draw.
        this.metalShader = null;
        this.backgroundShader = null;
    }
}
