package unnamed;

/**
 * What a composition compares its references against while it composes: the owner it composes
 * for, and whether references were compared.
 */
public final class ReferenceState {
    public Owner owner;
    public boolean compared;
}
