package unnamed;

/** What the games screen loads for itself: the rewarded ad controller its offers use. */
public final class DataLoader {

    public Object controller;

    public DataLoader(Object controller) {
        this.controller = controller;
    }
}
