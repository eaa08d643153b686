package unnamed;

import android.view.View;

/**
 * Picks item {@code index} of its owner: the voice changer's effect ({@code 0}) or the tasbih
 * counter's phrase ({@code 21}).
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final Object owner;
    public final int index;
    public final byte kind;

    public IndexedClickListener(Object owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                VoiceChangerView changer = (VoiceChangerView) owner;
                if (changer.effectIndex == index) {
                    return;
                }
                changer.stopPlayback();
                changer.effectIndex = index;
                changer.prefs.edit().putInt("effect", index).apply();
                changer.populateEffectButtons();
                changer.updateSpeedUi();
                return;
            }
            default:
                ((TasbihCounterView) owner).selectPhrase(index);
        }
    }
}
