/*
 * Runnable posted for a DominoesView that reports a round's result when run. Kind 0 reports the
 * owner's sessionWins, kind 28 does nothing, and every other kind reports -1.
 */
package unnamed;

public final class IndexedCallback implements Runnable {
    public final byte kind;
    public final DominoesView owner;
    public final int index;
    public final SoundEffect selection;
    public final String label;
    public final String detail;

    public IndexedCallback(DominoesView owner, int index, String label, String detail, SoundEffect selection, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.label = label;
        this.detail = detail;
        this.selection = selection;
    }

    /** Kind 28: a callback that does nothing (a dismissed dialog's cancel button). */
    public IndexedCallback(byte kind) {
        this.kind = kind;
        this.owner = null;
        this.index = 0;
        this.label = null;
        this.detail = null;
        this.selection = null;
    }

    @Override
    public void run() {
        if (kind == 28) {
            return;
        }
        switch (kind) {
            case 0:
                // The callback acts only if owner.generation still equals the index captured at
                // construction. Otherwise it is stale and leaves roundOver untouched.
                if (index != owner.generation) return;
                owner.roundOver = false;
                owner.reportResult(owner.sessionWins, label, detail, selection);
                break;
            default:
                if (index != owner.generation) return;
                owner.roundOver = false;
                owner.reportResult(-1, label, detail, selection);
                break;
        }
    }
}
