/*
 * Glide target for a bitmap: a finished load becomes the game's avatar and a cleared one sets it
 * to null, each followed by invalidate so the game redraws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Receives the profile photo Glide loaded for a dice game's own seat. */
public final class AvatarTarget extends CustomTarget<Bitmap> {

    public final byte kind;
    public final BoardDiceGame game;

    public AvatarTarget(BoardDiceGame game, byte kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        game.avatar = resource;
        game.invalidate();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Dropping the reference keeps the game from drawing a bitmap Glide has released.
        game.avatar = null;
        game.invalidate();
    }
}
