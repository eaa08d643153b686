package unnamed;

import java.lang.ref.WeakReference;

/**
 * Builds one of three product kinds chosen by kind. Settings always come from owner.H, and owner
 * is passed as the attached object only when enabled is true.
 */
public final class TaskFactory implements j4b {
    public final byte kind;
    public final w99 owner;
    public final boolean enabled;
    public final String name;

    public TaskFactory(w99 name, String this$0, boolean br, byte synthetic) {
        kind = synthetic;
        owner = name;
        this.name = this$0;
        enabled = br;
    }

    /**
     * The tracking of a work item's constraints for a service session. The work runtime's
     * constraint trackers are not in the build, so nothing is watched: the task only stands for
     * the item while the session keeps it.
     */
    public static TrackedTask create(Object executor, WorkInfoItem item, int limit, ServiceSession session) {
        return new TrackedTask() {
        };
    }

    @Override
    public final d5b zza() {
        byte b = this.kind;
        boolean parent = this.enabled;
        final w99 source = this.owner;
        switch (b) {
            case 0: {
                w99 attached = parent ? source : null;
                p89 settings = source.H;
                return new y99(this.name, attached, settings.d, settings.e, settings.m, settings.n);
            }
            case 1: {
                final mp6 options = new mp6((byte) 25);
                w99 attached = parent ? source : null;
                p89 settings = source.H;
                o0b created = new bdb(this.name, settings.d, settings.e, true, options);
                if (attached != null) {
                    created.i(attached);
                }
                return created;
            }
            default: {
                w99 attached = parent ? source : null;
                p89 settings = source.H;
                p99 executor = new p99(this.name, attached, settings.d, settings.e, settings.h);
                // Only this kind is recorded in owner.X, and only through a weak reference, so
                // that list alone does not keep the executor reachable.
                WeakReference reference = new WeakReference<>(executor);
                source.X.add(reference);
                return executor;
            }
        }
    }
}
