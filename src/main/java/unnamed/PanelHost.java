package unnamed;

/** What a game menu panel's card is shown in: the panel, whose pending action it can run. */
public final class PanelHost {
    public final GameMenuPanel owner;

    public PanelHost(GameMenuPanel owner) {
        this.owner = owner;
    }
}
