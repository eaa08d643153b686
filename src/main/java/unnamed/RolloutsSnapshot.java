package unnamed;

import java.util.Set;

/** The rollouts a device is in, as the remote config last gave them. */
public class RolloutsSnapshot {
    public final Set assignments;

    public RolloutsSnapshot(Set assignments) {
        this.assignments = assignments;
    }
}
