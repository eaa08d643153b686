/*
 * Forwards each position and value change to the wrapped TextViewBase through
 * TextViewBase.applyValue.
 */
package unnamed;

public final class ForwardingCallback extends IndexedValueListener {
    public ForwardingCallback(TextViewBase observer) {
        super(observer);
        this.target = observer;
    }

    @Override
    public final void onValueChanged(int position, float value) {
        TextViewBase.applyValue(target, position, value);
    }

    public final TextViewBase target;
}
