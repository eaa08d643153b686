/*
 * Wraps one ProfileMessage, which starts empty.
 */
package unnamed;

/** A stored state: its profile. */
public final class StateMessage {
    public ProfileMessage profile = new ProfileMessage();

    public ProfileMessage getProfile() {
        return profile;
    }

    public void setProfile(ProfileMessage profile) {
        this.profile = profile;
    }

    /**
     * The copy shares this message's ProfileMessage object; only the outer message is new.
     */
    public StateMessage copy() {
        StateMessage copy = new StateMessage();
        copy.profile = profile;
        return copy;
    }
}
