package unnamed;

import java.lang.ref.WeakReference;

/** Stand-in: the event reporting SDK's provider of a weakly held object (its provider's reference). */
public final class ReferenceHolder implements ToolCallback {
    /** The weak reference that the holder gives. */
    public static final class Reference {
        public final WeakReference reference;

        public Reference(Object value) {
            this.reference = new WeakReference(value);
        }
    }

    public final Reference provider;

    public ReferenceHolder(Reference provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provider.reference;
    }
}
