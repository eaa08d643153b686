/*
 * Switches the voice changer to another effect. A tap on the effect already chosen does nothing.
 * Otherwise playback stops, the new index is stored under the "effect" key, and the effect buttons
 * and speed controls are rebuilt.
 */
package unnamed;

import android.view.View;

/** Picks the voice changer's effect {@code index}. */
public final class IndexedClickListener implements View.OnClickListener {

    public final VoiceChangerView owner;
    public final int index;
    public final byte kind;

    public IndexedClickListener(VoiceChangerView owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VoiceChangerView changer = owner;
        if (changer.effectIndex == index) {
            return;
        }
        changer.stopPlayback();
        changer.effectIndex = index;
        changer.prefs.edit().putInt("effect", index).apply();
        changer.populateEffectButtons();
        changer.updateSpeedUi();
    }
}
