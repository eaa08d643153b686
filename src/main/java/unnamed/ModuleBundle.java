/*
 * Groups one activity entry with six ConfigReader values. getOwner and getActivity both read the
 * same activity field.
 */
package unnamed;

public final class ModuleBundle extends KeyHandle {
    public final TypedEntry activity;
    public final ConfigReader first;
    public final ConfigReader second;
    public final ConfigReader third;
    public final ConfigReader fourth;
    public final ConfigReader fifth;
    public final ConfigReader sixth;

    public ModuleBundle(TypedEntry activity, ConfigReader first, ConfigReader second, ConfigReader third, ConfigReader fourth,
                        ConfigReader fifth, ConfigReader sixth) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final FlagBase getOwner() {
        // The owner comes from the activity's parameters, so a bundle built with a null activity
        // throws NullPointerException here.
        return this.activity.parameters;
    }

    @Override
    public final KeyFormat getActivity() {
        return this.activity;
    }
}
