package unnamed;

/** A menu of an action bar or toolbar, and the callback told of its changes. */
public class MenuModel {
    public MenuCallback callback;
}
