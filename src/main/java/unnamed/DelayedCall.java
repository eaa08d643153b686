/*
 * Runnable that defers one K0(flag, value) call: kind 0 sends it to the G field of an
 * AdWebViewHolder target, and any other kind calls K0 on the target itself as an AdWebViewStandIn.
 */
package unnamed;

public final class DelayedCall implements Runnable {
    
    public final Object target;
    public final byte kind;
    public final boolean flag;
    public final long value;
    
    public DelayedCall(Object target, boolean flag, long value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }
    
    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((AdWebViewHolder) target).G.K0(this.flag, this.value);
                return;
            // A target whose type does not match its kind fails this cast when run.
            default:
                ((AdWebViewStandIn) target).K0(this.flag, this.value);
                return;
        }
    }
}
