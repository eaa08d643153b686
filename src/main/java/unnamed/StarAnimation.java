package unnamed;

import android.view.animation.OvershootInterpolator;

/** Grows one result star into place with its sound; the pitch rises from star to star. */
public final class StarAnimation implements Runnable {
    public final GameResultSheet sheet;
    public final int generation;
    public final StarView star;
    public final boolean earned;
    public final float pitch;

    public StarAnimation(GameResultSheet sheet, int generation, StarView star, boolean earned, float pitch) {
        this.sheet = sheet;
        this.generation = generation;
        this.star = star;
        this.earned = earned;
        this.pitch = pitch;
    }

    @Override
    public void run() {
        // A star of a sheet shown or hidden since is left alone.
        if (generation != sheet.generation || star == null) {
            return;
        }
        star.animate().scaleX(1f).scaleY(1f).setInterpolator(new OvershootInterpolator(earned ? 3f : 1f))
                .setDuration(earned ? 360 : 240).start();
        sheet.playEffect(earned ? SoundEffect.COIN : SoundEffect.TAP, 0.8f, pitch);
    }
}
